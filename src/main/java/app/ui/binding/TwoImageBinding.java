/*
 * Holds two ImageView references, stored by the constructor in public final fields.
 */
package app.ui.binding;

import android.widget.ImageView;

/**
 * Binding de layout com duas image views
 */
public final class TwoImageBinding
/*-----------------------*/
{
    public final ImageView firstImage;
    public final ImageView secondImage;

    public TwoImageBinding(final ImageView _firstImage, final ImageView _secondImage)
    {
        this.firstImage = _firstImage;
        this.secondImage = _secondImage;
    }

}
