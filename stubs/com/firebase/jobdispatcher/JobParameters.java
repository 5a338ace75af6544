// Stand-in for Firebase JobDispatcher's JobParameters.
package com.firebase.jobdispatcher;

public class JobParameters {
}
