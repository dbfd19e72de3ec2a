package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Actor that draws the Animation frame for its elapsed time at its position; update advances that
 * time and reports when playback ends.
 */
public final class  AnimationImage extends BaseActor{
	protected Animation animation;
	protected float elapsed=0;
	public AnimationImage(Animation animation){
		this.animation = animation;
	}
	@Override
	public final void reset() {
		super.reset();
		elapsed=0;
	}
	@Override
	public final void draw(Batch batch) {
		// A negative elapsed time draws nothing.
		if(elapsed<0)return;
		// Keyframes must be Sprites, since the frame is cast before its colour and position are
		// set.
		Sprite frame = (Sprite) this.animation.getKeyFrame(elapsed,isLooping());
		if(this.color!=null){
			frame.setColor(this.color);
        }
		SpriteUtils.setPosition(frame,this.getX(),this.getY());
		frame.draw(batch);
	}
	@Override
	public final boolean update(float delta) {
		elapsed+=delta;
		// Looping playback ends once elapsed passes BaseActor's duration; one-shot playback ends
		// when the animation finishes and first notifies the listener with data. Either way true
		// is returned.
		if(isLooping()){
			if(elapsed>duration){
				return true;
			}
		}else
		if (this.animation.isAnimationFinished(elapsed)) {
			if (listener != null) {
				listener.onFinished(this.data);
			}
			return  true;
		}
		return false;
	}
	@Override
	public final void stop() {
		// Pushing elapsed far past the frames and turning looping off lets the next update take
		// the finished branch for any animation shorter than 99999 seconds.
		elapsed=99999;
		this.setLooping(false);
	}
}
