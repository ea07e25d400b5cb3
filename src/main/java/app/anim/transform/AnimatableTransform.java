/*
 * Builds the keyframe animations for a layer transform from a params object: anchor point,
 * position, scale, rotation, skew, skew angle and three opacities. It hands them to a layer,
 * registers a listener on each, and composes their current values into one reusable Matrix.
 * setValueCallback lets a CacheNode override a property chosen by key, creating a static keyframe
 * when the property has no animation yet. getMatrix and getMatrixForProgress both reset and return
 * the same matrix field, so a caller holds each result only until the next call.
 */
package app.anim.transform;

import app.animation.TemperatureViewModelDefinition;
import app.coroutines.CacheNode;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

import model.Keyframe;
import model.ScaleXY;

public final class AnimatableTransform
{
  /**
   * A property stays null when the params gave none and no value callback has created one, and
   * every reader below checks for null first.
   */
  public BaseKeyframe anchorPoint;
  public BaseKeyframe endOpacity;
  public BaseKeyframe position;
  public BaseKeyframe opacity;
  public BaseKeyframe rotation;

  public KeyframeAnimation skew, skewAngle;
  public BaseKeyframe scale;
  public BaseKeyframe startOpacity;

  /**
   * These and skewValues are allocated only when a skew animation is given to the constructor or
   * set through setValueCallback; otherwise they stay null.
   */
  public Matrix skewMatrix1, skewMatrix2, skewMatrix3;
  public float[] skewValues;
  /**
   * The shared output of getMatrix and getMatrixForProgress, reset at the start of each.
   */
  public final Matrix matrix;
  /**
   * When true, getMatrix ignores rotation and turns the layer to face the direction the position
   * is moving.
   */
  public final boolean splitPosition;

  public AnimatableTransform(animatable.AnimatableTransformParams p) {
    matrix = new Matrix();

    anchorPoint = p.anchorPoint == null ? null : p.anchorPoint.createAnimation();
    position = p.position == null ? null : p.position.createAnimation();
    scale = p.scale == null ? null : p.scale.createAnimation();
    rotation = p.rotation == null ? null : p.rotation.createAnimation();
    // Skew and skewAngle are cast to KeyframeAnimation because getMatrix reads them through
    // getFloatValue.
    skew = p.skew == null ? null : (KeyframeAnimation)p.skew.createAnimation();
    splitPosition = p.splitPosition;

    // The scratch matrices exist exactly when skew does, so getMatrix can build the skew each
    // frame without allocating.
    if( skew != null ) {
      skewMatrix1 = new Matrix();
      skewMatrix2 = new Matrix();
      skewMatrix3 = new Matrix();
      skewValues = new float[9];
    } else {
      skewMatrix1 = skewMatrix2 = skewMatrix3 = null;
      skewValues = null;
    }

    skewAngle = p.skewAngle == null ? null : (KeyframeAnimation)p.skewAngle.createAnimation();

    if( p.opacity != null ) opacity = p.opacity.createAnimation();
    if( p.startOpacity != null )
      startOpacity = p.startOpacity.createAnimation();
    else
      startOpacity = null;
    if( p.endOpacity != null )
      endOpacity = p.endOpacity.createAnimation();
    else
      endOpacity = null;
  }

  /**
   * All nine slots are passed, null ones included.
   */
  public final void addAnimationsToLayer( layer.AnimationLayer s ) {
    s.addAnimation( opacity );
    s.addAnimation( startOpacity );
    s.addAnimation( endOpacity );
    s.addAnimation( anchorPoint );
    s.addAnimation( position );
    s.addAnimation( scale );
    s.addAnimation( rotation );
    s.addAnimation( skew );
    s.addAnimation( skewAngle );
  }

  /**
   * Only the animations that exist at call time get the listener; one created later by
   * setValueCallback is not registered by this call.
   */
  public final void setProgress( HomeClickListener article ) {
    if( opacity != null ) opacity.addListener(article);
    if( startOpacity != null ) startOpacity.addListener(article);
    if( endOpacity != null ) endOpacity.addListener(article);
    if( anchorPoint != null ) anchorPoint.addListener(article);
    if( position != null ) position.addListener(article);
    if( scale != null ) scale.addListener(article);
    if( rotation != null ) rotation.addListener(article);
    if( skew != null ) skew.addListener(article);
    if( skewAngle != null ) skewAngle.addListener(article);
  }

  /**
   * Keys are matched by reference against the constants, and any other key returns false. A
   * missing property gets a StaticKeyframe bound to node, holding a new point or scale, zero
   * rotation or 100 opacity. An existing property is rebound to node instead.
   */
  public final boolean setValueCallback( Object o, CacheNode node ) {
    if( o == TemperatureViewModelDefinition.ANCHOR_POINT ) {
      if( anchorPoint == null )
        anchorPoint = new StaticKeyframe( new PointF(), node );
      else
        anchorPoint.setCacheNode(node);
    } else if( o == TemperatureViewModelDefinition.POSITION ) {
      if( position == null )
        position = new StaticKeyframe( new PointF(), node );
      else
        position.setCacheNode(node);
    } else if( (o == TemperatureViewModelDefinition.POSITION_X) && (position instanceof SplitPositionKeyframe) ) {
      SplitPositionKeyframe splitPos = (SplitPositionKeyframe)position;
      // The old node's back-reference is cleared before the new node is linked both ways, so no
      // stale node still points at this keyframe; a null node just unlinks.
      if( splitPos.xCacheNode != null ) splitPos.xCacheNode.animation = null;
      splitPos.xCacheNode = node;
      if( node != null ) node.animation = splitPos;
    } else if( (o == TemperatureViewModelDefinition.POSITION_Y) && (position instanceof SplitPositionKeyframe) ) {
      SplitPositionKeyframe splitPos = (SplitPositionKeyframe)position;
      if( splitPos.yCacheNode != null ) splitPos.yCacheNode.animation = null;
      splitPos.yCacheNode = node;
      if( node != null ) node.animation = splitPos;
    } else if( o == TemperatureViewModelDefinition.SCALE ) {
      if( scale == null )
        scale = new StaticKeyframe( new ScaleXY(), node );
      else
        scale.setCacheNode(node);
    } else if( o == TemperatureViewModelDefinition.ROTATION ) {
      if( rotation == null )
        rotation = new StaticKeyframe( Float.valueOf(0.0F), node );
      else
        rotation.setCacheNode(node);
    } else if( o == Integer.valueOf(3) ) {
      if( opacity == null )
        opacity = new StaticKeyframe( Integer.valueOf(100), node );
      else
        opacity.setCacheNode(node);
    } else if( o == TemperatureViewModelDefinition.START_OPACITY ) {
      if( startOpacity == null )
        startOpacity = new StaticKeyframe( Float.valueOf(100.0F), node );
      else
        startOpacity.setCacheNode(node);
    } else if( o == TemperatureViewModelDefinition.END_OPACITY ) {
      if( endOpacity == null )
        endOpacity = new StaticKeyframe( Float.valueOf(100.0F), node );
      else
        endOpacity.setCacheNode(node);
    } else if( o == TemperatureViewModelDefinition.SKEW ) {
      // The scratch matrices are allocated together with skew, because getMatrix uses them
      // whenever skew is non-null.
      if( skew == null ) {
        skew = new KeyframeAnimation( Collections.singletonList(
            new Keyframe( Float.valueOf(0.0F) )
        ));
        skewMatrix1 = new Matrix();
        skewMatrix2 = new Matrix();
        skewMatrix3 = new Matrix();
        skewValues = new float[9];
      }
      skew.setCacheNode(node);
    } else if( o == TemperatureViewModelDefinition.SKEW_ANGLE ) {
      if( skewAngle == null ) skewAngle = new KeyframeAnimation( Collections.singletonList(
          new Keyframe( Float.valueOf(0.0F) )
      ));
      skewAngle.setCacheNode(node);
    } else
      return false;

    return true;
  }

  /**
   * Requires skewValues to be allocated, which holds whenever skew is non-null.
   */
  public final void resetSkewMatrixValues() {
    for( int n = 0, s = skewValues.length; n < s; ++n ) skewValues[n] = 0.0F;
  }

  /**
   * Each step pre-concatenates, so on a point the steps apply in reverse: anchor offset first,
   * then scale, skew and rotation, with position last. A step is skipped when its property is
   * absent or neutral.
   */
  public final Matrix getMatrix() {
    Matrix resultantMatrix = matrix;
    resultantMatrix.reset();

    float f1, f2;
    PointF posValue = position == null ? null : (PointF)position.getValue();
    if( posValue != null ) {
      f1 = posValue.x;
      f2 = posValue.y;
      if( (f1 != 0.0D) || (f2 != 0.0D) ) resultantMatrix.preTranslate(f1, f2);
    }

    if( splitPosition ) {
      // rotate along the direction in which the position moves
      if( position != null ) {
        // Position is sampled at the current progress and 0.0001 later. The layer is rotated by
        // the atan2 of the difference; a move from (0,0) toward (1,1) gives 45 degrees.
        BaseKeyframe splitPos = position;
        float currProgress = splitPos.progress;
        PointF point0 = (PointF)splitPos.getValue();
        f1 = point0.x;
        f2 = point0.y;

        float deltaProgress = 0.0001F;
        splitPos.setProgressValue(currProgress + deltaProgress);
        PointF point1 = (PointF)splitPos.getValue();
        // Progress must be restored, or the sampled offset would stay in the animation for every
        // later read.
        splitPos.setProgressValue(currProgress);

        resultantMatrix.preRotate( (float)Math.toDegrees(
            Math.atan2(point1.y - f2, point1.x - f1)
        ));
      }
    } else {
      // rotation animation (not split)
      BaseKeyframe rotationAngle = rotation;
      if( rotationAngle != null ) {
        float valueRotationAngle;
        // A StaticKeyframe holds a boxed Float; any other rotation is read as a KeyframeAnimation.
        if( rotationAngle instanceof StaticKeyframe )
          valueRotationAngle = ((Float)rotationAngle.getValue()).floatValue();
        else
          valueRotationAngle = ((KeyframeAnimation)rotationAngle).getFloatValue();

        if( valueRotationAngle != 0.0F )
          resultantMatrix.preRotate(valueRotationAngle);
      }
    }

    if( skew != null ) {
      float cosineSkewAngle;
      // With no skewAngle, cos 0 and sin 1 match a skew angle of 0, since -0 + 90 degrees gives
      // those values.
      if( skewAngle == null )
        cosineSkewAngle = 0.0F;
      else
        cosineSkewAngle = (float)Math.cos(Math.toRadians( -skewAngle.getFloatValue() + 90.0F ));

      float sineSkewAngle;
      if( skewAngle == null )
        sineSkewAngle = 1.0F;
      else
        sineSkewAngle = (float)Math.sin(Math.toRadians( -skewAngle.getFloatValue() + 90.0F ));

      // This local shadows the skewAngle field and holds the shear factor tan(skew); a skew of 45
      // degrees gives 1.
      float skewAngle = (float)Math.tan(Math.toRadians( skew.getFloatValue() ));

      resetSkewMatrixValues();
      skewValues[0] = cosineSkewAngle;
      skewValues[1] = sineSkewAngle;
      skewValues[3] = -sineSkewAngle;
      skewValues[4] = cosineSkewAngle;
      skewValues[8] = 1.0F;
      skewMatrix1.setValues(skewValues);

      resetSkewMatrixValues();
      skewValues[0] = 1.0F;
      skewValues[3] = skewAngle;
      skewValues[4] = 1.0F;
      skewValues[8] = 1.0F;
      skewMatrix2.setValues(skewValues);

      resetSkewMatrixValues();
      skewValues[0] = cosineSkewAngle;
      skewValues[1] = -sineSkewAngle;
      skewValues[3] = sineSkewAngle;
      skewValues[4] = cosineSkewAngle;
      skewValues[8] = 1.0F;
      skewMatrix3.setValues(skewValues);

      // The result is skewMatrix3 × skewMatrix2 × skewMatrix1. A point is rotated by skewMatrix1,
      // sheared by skewMatrix2, then rotated back by its transpose skewMatrix3, which shears along
      // the axis set by skewAngle.
      skewMatrix2.preConcat(skewMatrix1);
      skewMatrix3.preConcat(skewMatrix2);
      resultantMatrix.preConcat(skewMatrix3);
    }

    ScaleXY scaleValue = scale == null ? null : (ScaleXY)scale.getValue();
    if( scaleValue != null ) {
      float a = scaleValue.scaleX;
      float b = scaleValue.scaleY;
      // The exact comparison skips scaling only when both factors are exactly 1.
      if( (a != 1.0D) || (b != 1.0D) ) resultantMatrix.preScale(a, b);
    }

    // Negating the anchor and applying it innermost moves the anchor to the origin before scale,
    // skew and rotation act on the point.
    PointF anchorPointValue = anchorPoint == null ? null : (PointF)anchorPoint.getValue();
    if( anchorPointValue != null ) {
      f1 = -anchorPointValue.x;
      f2 = -anchorPointValue.y;
      if( (f1 != 0.0D) || (f2 != 0.0D) ) resultantMatrix.preTranslate(f1, f2);
    }

    return resultantMatrix;
  }

  /**
   * Moves from the identity (progress 0) toward the full transform (progress 1): translation grows
   * linearly, scale grows geometrically, and rotation turns progress × angle about the anchor
   * point. Skew and opacity are not used.
   */
  public final Matrix getMatrixForProgress( float progress ) {
    PointF posValue = position == null ? null : (PointF)position.getValue();
    ScaleXY scaleValue = scale == null ? null : (ScaleXY)scale.getValue();

    Matrix resultantMatrix = matrix;
    resultantMatrix.reset();

    if( posValue != null )
      resultantMatrix.preTranslate(posValue.x * progress, posValue.y * progress);
    if( scaleValue != null ) {
      double a = scaleValue.scaleX;
      double b = progress;
      // Raising to the power progress makes a scale of 4 give 2 at progress 0.5 and 1 at progress
      // 0.
      double c = Math.pow(a, b);
      float f1 = (float)c;
      float f2 = (float)Math.pow(scaleValue.scaleY, b);
      resultantMatrix.preScale(f1, f2);
    }

    BaseKeyframe rotationAngle = rotation;
    if( rotationAngle != null ) {
      // Assumes the rotation value is a Float.
      float valueRotationAngle = ((Float)rotationAngle.getValue()).floatValue();
      PointF anchorPointValue = anchorPoint == null ? null : (PointF)anchorPoint.getValue();
      resultantMatrix.preRotate( progress * valueRotationAngle,
          anchorPointValue == null ? 0.0F : anchorPointValue.x, anchorPointValue == null ? 0.0F : anchorPointValue.y );
    }

    return resultantMatrix;
  }
}
