// Stand-in for Universal Image Loader's Md5FileNameGenerator under the short name the code calls:
// the served universal-image-loader:1.9.5 class itself.
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
