/*
 * Plain holder for the views of a tab screen: a root LinearLayout with a tab strip, toolbar and
 * ViewPager. All are set once in the constructor and exposed as final fields; nothing here looks
 * up views, because callers pass them in.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding de layout com abas, toolbar e view pager
 */
public final class ActivityTabsBinding
{
    public final LinearLayout root;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final ViewPager pager;

    public ActivityTabsBinding(LinearLayout root, TabLayout tabs, MaterialToolbar toolbar, ViewPager pager)
    {
        this.root = root;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

}
