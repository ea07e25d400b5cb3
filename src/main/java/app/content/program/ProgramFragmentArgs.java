/*
 * Holds a program screen's two navigation arguments, contentId and locked, in a map keyed by
 * argument name. fromBundle is the only path here that fills the map, and it rejects a bundle
 * missing either key or holding a null contentId. equals, hashCode and toString all read through
 * the getters.
 */
package app.content.program;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public final class ProgramFragmentArgs implements NavArgs
{
  public final HashMap arguments;

  public ProgramFragmentArgs() {
    arguments = new HashMap();
  }

  public static ProgramFragmentArgs fromBundle( Bundle save ) {
    ProgramFragmentArgs result = new ProgramFragmentArgs();
    // contentId is checked and stored before locked is looked at, so a bundle missing both reports
    // contentId.
    if( !save.containsKey( "contentId" ) )
      throw new IllegalArgumentException( "Required argument \"contentId\" is missing and does not have an android:defaultValue" );

    String contentId = save.getString( "contentId" );
    if( contentId == null ) throw new IllegalArgumentException( "Argument \"contentId\" is marked as non-null but was passed a null value." );
    HashMap results = result.arguments;
    results.put( "contentId", contentId );
    if( !save.containsKey( "locked" ) ) throw new IllegalArgumentException( "Required argument \"locked\" is missing and does not have an android:defaultValue" );
    results.put( "locked", Boolean.valueOf( save.getBoolean( "locked" ) ) );

    return result;
  }

  public final String getContentId() {
    return (String)arguments.get( "contentId" );
  }

  public final boolean isLocked() {
    // Unboxing needs a "locked" entry, as fromBundle provides; an instance from the bare
    // constructor throws NullPointerException here.
    return ((Boolean)arguments.get( "locked" )).booleanValue();
  }

  public final boolean equals( Object obj ) {
    if( this == obj ) return true;
    if( (obj != null) && (getClass() == obj.getClass()) ) {
      ProgramFragmentArgs other = (ProgramFragmentArgs)obj;
      HashMap checking = arguments;
      HashMap otherArgs = other.arguments;
      if( checking.containsKey( "contentId" ) == otherArgs.containsKey( "contentId" ) ) {
        if( getContentId() != null ? getContentId().equals( other.getContentId() ) : other.getContentId() == null ) {
          if( checking.containsKey( "locked" ) == otherArgs.containsKey( "locked" ) ) return isLocked() == other.isLocked();
          else return false;
        } else return false;
      } else return false;
    } else return false;
  }

  public final int hashCode() {
    // For a null contentId with locked true, the hash is (0 + 31) × 31 + 1 = 962.
    return ( (getContentId() != null ? getContentId().hashCode() : 0) + 31 ) * 31 + ( isLocked() ? 1 : 0 );
  }

  public final String toString() {
    return "ProgramFragmentArgs{contentId=" + getContentId() + ", locked=" + isLocked() + "}";
  }
}
