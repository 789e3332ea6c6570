package in.ralnedex.artofliving.pagerindicator;

/**
 * A pager adapter that gives an icon for each page, shown by IconPageIndicator.
 */
public interface PagerTabProvider {
	int getIconResId(int index);
}
