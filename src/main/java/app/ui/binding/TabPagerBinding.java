/*
 * Holds the views of a tabbed screen under a CoordinatorLayout: tab strip, toolbar, title text and
 * ViewPager. Each is passed to the constructor and stored in a final field. No annotation or check
 * guards against null, so callers get back exactly what they passed.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding de layout com abas, toolbar, título e view pager
 */
public final class TabPagerBinding
/*------------------*/
{
    public final CoordinatorLayout root;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final TextView title;
    public final ViewPager pager;

    public TabPagerBinding(final CoordinatorLayout _root,
                            final TabLayout _tabs,
                            final MaterialToolbar _toolbar,
                            final TextView _title,
                            final ViewPager _pager)
    {
        this.root = _root;
        this.tabs = _tabs;
        this.toolbar = _toolbar;
        this.title = _title;
        this.pager = _pager;
    }

}
