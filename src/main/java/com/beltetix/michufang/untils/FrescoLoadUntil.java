/*
 * Helpers for Fresco drawee views: one builds a circular-rounding hierarchy, the other applies a
 * hierarchy and then loads an image URI into the view.
 */
package com.beltetix.michufang.untils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoLoadUntil {

    /** A new hierarchy each call: one hierarchy can serve only one view. */
    public static GenericDraweeHierarchy getRoundOptions(Context context) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }

    public static void displayImage(SimpleDraweeView view, String uri, GenericDraweeHierarchy options) {
        // The hierarchy is set before the URI, so the image is drawn with its rounding from the
        // first frame.
        view.setHierarchy(options);
        view.setImageURI(Uri.parse(uri));
    }
}
