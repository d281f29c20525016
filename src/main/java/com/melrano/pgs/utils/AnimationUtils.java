/*
 * Builds entrance and attention effects for a view as nineoldandroids AnimatorSets. Each builder
 * first centres the pivot via reset, creates a fresh set of property animators played together,
 * stores it in the shared static field and returns it without starting it, so the caller must call
 * start. Fade parts run for 1.5 times the given duration, e.g. 400 ms gives a 600 ms fade while
 * the motion lasts 400 ms.
 */
package com.melrano.pgs.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AnimationUtils
{
	/**
	 * Overwritten by every builder call, so it only refers to the most recently built set; the
	 * returned set is what callers should keep.
	 */
	private static AnimatorSet mAnimatorSet;// 动画集合

	// 渐现
	public static final int FADE_IN = 1;
	// 向左滑进
	public static final int SLIDE_LEFT = 2;
	// 向右滑进
	public static final int SLIDE_RIGHT = 3;
	// 向下滑进
	public static final int SLIDE_BOTTOM = 4;
	// 向上滑进
	public static final int SLIDE_TOP = 5;
	// 报纸
	public static final int NEWS_PAPER = 6;
	// 震动
	public static final int SHAKE = 7;
	// 翻转
	public static final int FLIP_HORIZONTAL = 8;
	// 垂直翻转
	public static final int FLIP_VERTICAL = 9;
	// 从底部旋转进入
	public static final int ROTATE_BOTTOM = 10;
	// 从左边旋转进入
	public static final int ROTATE_LEFT = 11;
	// 狭缝
	public static final int SLIT = 12;

	public static AnimatorSet fadeIn(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration));
		return mAnimatorSet;
	}

	public static AnimatorSet slideLeft(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		// The view starts 300 px left of its laid-out position and slides back to offset 0 while
		// fading in; the other slide builders differ only in axis and sign.
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", -300, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration((duration * 3) / 2));
		return mAnimatorSet;
	}

	public static AnimatorSet slideRight(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", 300, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration((duration * 3) / 2));
		return mAnimatorSet;
	}

	public static AnimatorSet slideBottom(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 300, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration((duration * 3) / 2));
		return mAnimatorSet;
	}

	public static AnimatorSet slideTop(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", -300, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration((duration * 3) / 2));
		return mAnimatorSet;
	}

	public static AnimatorSet newsPaper(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		// Rotation goes from 1080 to 0 degrees, three full turns, while scale grows from 0.1
		// through 0.5 to full size.
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotation", 1080, 720, 360, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration((duration * 3) / 2), ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.5f, 1).setDuration(duration), ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.5f, 1).setDuration((duration)));
		return mAnimatorSet;
	}

	public static AnimatorSet shake(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		// The values are translationX keyframes spaced evenly across the duration; the large ones
		// swing the view 25 px each way, and the series ends at 0 so the view settles where it
		// started.
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", 0, 0.1f, -25, 0.26f, 25, 0.42f, -25, 0.58f, 25, 0.74f, -25, 0.9f, 1, 0).setDuration(duration));
		return mAnimatorSet;
	}

	public static AnimatorSet flipHorizontal(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		// Starts turned 90 degrees edge-on around the vertical axis and turns flat to face the
		// viewer.
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationY", -90, 0).setDuration(duration));
		return mAnimatorSet;
	}

	public static AnimatorSet flipVertical(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationX", -90, 0).setDuration(duration));
		return mAnimatorSet;
	}

	public static AnimatorSet rotateBottom(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		// Combines a tilt around the horizontal axis with a 300 px rise from below and the slower
		// fade.
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationX", 90, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "translationY", 300, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration((duration * 3) / 2));
		return mAnimatorSet;
	}

	public static AnimatorSet rotateLeft(final View view, int duration)
	{
		reset(view);
		mAnimatorSet = new AnimatorSet();
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationY", 90, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "translationX", -300, 0).setDuration(duration), ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration((duration * 3) / 2));
		return mAnimatorSet;
	}

	public static AnimatorSet slit(final View view,int duration){
		reset(view);
		mAnimatorSet=new AnimatorSet();
		// Repeated keyframes (88, 88 and 0.9, 0.9) hold a value for one evenly spaced step, so the
		// turn pauses near edge-on and the scale pauses at 0.9 before finishing.
		mAnimatorSet.playTogether(ObjectAnimator.ofFloat(view,"rotationY",90,88,88,45,0).setDuration(duration),
								  ObjectAnimator.ofFloat(view,"alpha",0,0.4f,0.8f,1).setDuration((duration*3)/2),
								  ObjectAnimator.ofFloat(view,"scaleX",0,0.5f,0.9f,0.9f,1).setDuration(duration),
								  ObjectAnimator.ofFloat(view,"scaleY",0,0.5f,0.9f,0.9f,1).setDuration(duration));
		return mAnimatorSet;
	}

	public static void reset(View view)
	{
		// Uses the measured size, so a view that has not been measured yet has width and height 0
		// and its pivot falls at the top-left corner instead of the centre.
		ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
		ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
	}
}
