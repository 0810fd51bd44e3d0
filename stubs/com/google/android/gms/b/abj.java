// Stand-in for a Play services lifecycle host: its stage X (0 none, 1 created, 2 started, 3 resumed)
// and its saved state Y.
package com.google.android.gms.b;

import android.os.Bundle;

public class abj {

    public int X;
    public Bundle Y;
}
