/*
 * Immutable value holding the X and Y scale and translation that a post-layout listener computes
 * for one carousel child.
 */
package selvoro.com.timelog.carousel;

public class ItemTransformation {


    final float mScaleX;
    final float mScaleY;
    final float mTranslationX;
    final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
