// Stand-in for a Play services lifecycle callback: created with its saved state, started, resumed.
package com.google.android.gms.b;

import android.os.Bundle;

public abstract class abc {

    public abstract void a(Bundle savedState);

    public abstract void a();

    public abstract void b();
}
