// Stand-in for Firebase JobDispatcher's JobParameters under the short name the code calls.
package com.firebase.jobdispatcher;

public class q {
}
