/*
 * A keyframe with one fixed value and no keyframe list; each read asks its CacheNode to resolve
 * that value as both start and end at the current progress.
 */
package app.anim.transform;

import app.coroutines.CacheNode;

import java.util.Collections;

import model.Keyframe;

public final class StaticKeyframe extends BaseKeyframe
{
  public final Object value;

  public StaticKeyframe( Object v0, CacheNode cache ) {
    super( Collections.emptyList() );
    setCacheNode(cache);
    value = v0;
  }

  public final float getEndProgress() {
    return 1.0F;
  }

  public final Object getValue() {
    return cacheNode.resolveValue( 0.0F, 0.0F, value, value, progress, progress, progress );
  }

  public final Object getValueAt( Keyframe keyframe, float f ) {
    return getValue();
  }

  public final void resetAnimation() {
    // Resetting is delegated only while a cache node is bound.
    if( cacheNode != null ) super.resetAnimation();
  }

  public final void setProgressValue( float f ) {
    progress = f;
  }
}
