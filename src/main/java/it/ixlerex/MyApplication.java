/*
 * Application subclass adding no behaviour to the platform's default lifecycle.
 */
package it.ixlerex;

import android.app.Application;

public class MyApplication extends Application {

}
