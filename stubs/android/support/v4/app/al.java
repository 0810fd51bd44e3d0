// Stand-in for the support library base class of abl; it holds nothing.
package android.support.v4.app;

public abstract class al {
}
