/*
 * Click handler for the debug screen that starts or stops the DebugActivity's
 * attentionModeManager. The action field chooses the branch: 0 calls start and 1 calls stop. The
 * activity object is cast to DebugActivity on each click.
 */
package unnamed;

import android.view.View;

import app.sound.FeedbackManager;

import com.minotra.connector.debug.DebugActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AttentionModeListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object activity;

    public AttentionModeListener(int i, Object obj) {
        this.action = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Any action value other than 0 or 1 reaches throw null.
        if (i != 0) {
            if (i == 1) {
                FeedbackManager attentionModeManager = ((DebugActivity) this.activity).attentionModeManager;
                if (attentionModeManager != null) {
                    attentionModeManager.stop();
                    return;
                }
                // A manager that has not been assigned yet ends the click with Kotlin's
                // uninitialized-property exception instead of a silent no-op.
                Intrinsics.throwUninitializedPropertyAccessException("attentionModeManager");
                throw null;
            }
            throw null;
        }
        FeedbackManager attentionModeManager2 = ((DebugActivity) this.activity).attentionModeManager;
        if (attentionModeManager2 != null) {
            attentionModeManager2.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("attentionModeManager");
            throw null;
        }
    }
}
