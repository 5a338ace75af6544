/*
 * Opens the file named by the "filepath" extra as a Uri, shows it and runs it when it decodes as
 * an animation. The share button hands that same Uri to a send chooser. gifUri is set in onCreate
 * and read in onClick.
 */
package com.evnonex.imagesToGif;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the GIF made by GifSecondActivity, whose path comes in the "filepath" extra, and shares it
 * through a chooser.
 */
public class GifShareBarActivity extends Activity implements View.OnClickListener {

    private Uri gifUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_share_bar_activity);
        gifUri = Uri.fromFile(new File(getIntent().getStringExtra("filepath")));
        ImageView gifView = (ImageView) findViewById(R.id.gifView);
        gifView.setImageURI(gifUri);
        // Only an animated drawable is started; any other drawable is shown as it is.
        if (gifView.getDrawable() instanceof Animatable) {
            ((Animatable) gifView.getDrawable()).start();
        }
        findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The GIF MIME type, together with the stream extra, lets the chooser offer apps that
        // accept GIF files.
        shareIntent.setType("image/gif");
        shareIntent.putExtra(Intent.EXTRA_STREAM, gifUri);
        startActivity(Intent.createChooser(shareIntent, "Share GIF"));
    }
}
