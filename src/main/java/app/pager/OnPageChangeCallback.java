/*
 * Base for page-change callbacks: subclasses must handle scroll-state changes and page selection,
 * while overriding scroll progress is optional.
 */
package app.pager;

public abstract class OnPageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public abstract void onPageScrollStateChanged(int state);

    public abstract void onPageSelected(int position);
}
