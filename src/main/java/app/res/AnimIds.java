/*
 * Copies the animation resource ids from R into static fields. The fields aren't final, so they
 * can be reassigned.
 */
package app.res;

import gujarati.newyear.calender.R;

// Animation resources.
public abstract class AnimIds {
    public static int firstButtonAnim = R.anim.first_button_anim;
    public static int iconButtonsAnim = R.anim.icon_buttons_anim;
    public static int imageAnimation = R.anim.image_animation;
    public static int infoButtonAnim = R.anim.info_button_anim;
    public static int introAnimation = R.anim.intro_animation;
    public static int secondButtonAnim = R.anim.second_button_anim;
}
