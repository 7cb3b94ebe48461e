/*
 * Pairs two TextView references in public final fields set once by the constructor; it has the
 * same shape as TwoTextBinding.
 */
package app.ui.binding;

import android.widget.TextView;

/**
 * Binding de layout com dois text views
 */
public final class TwoLabelBinding
/*-----------------------*/
{
    public final TextView firstText;
    public final TextView secondText;

    public TwoLabelBinding(final TextView _firstText, final TextView _secondText)
    {
        this.firstText = _firstText;
        this.secondText = _secondText;
    }

}
