// Stand-in for the LoopView wheel picker library: the callback once the wheel has settled.
package loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
