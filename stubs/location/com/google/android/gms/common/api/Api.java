// Stand-in for a Play services API handle.
package com.google.android.gms.common.api;

public final class Api {
}
