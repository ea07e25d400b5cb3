/*
 * Describes the navigation action from the program screen to the exercises screen. It carries a
 * required non-null programId, which getArguments writes into a Bundle under the same key. Two
 * instances are equal when their programId values match, and hashCode mixes the id with the
 * action's resource id through HashCombiner.
 */
package app.content.program;

import androidx.navigation.NavDirections;
import app.R;
import app.analysis.HashCombiner;

import android.os.Bundle;

import java.util.HashMap;

public final class ProgramToExercisesDirections implements NavDirections
{
  public final HashMap arguments;

  public ProgramToExercisesDirections( String programId ) {
    arguments = new HashMap();
    // The map is created first, but the null check throws before anything is stored.
    if( programId == null ) throw new IllegalArgumentException( "Argument \"programId\" is marked as non-null but was passed a null value." );
    HashMap results = arguments;
    results.put( "programId", programId );
  }

  public final String getProgramId() {
    return (String)arguments.get( "programId" );
  }

  public final boolean equals( Object obj ) {
    if( this == obj ) return true;
    if( (obj != null) && (getClass() == obj.getClass()) ) {
      ProgramToExercisesDirections other = (ProgramToExercisesDirections)obj;
      HashMap checking = arguments;
      HashMap otherArgs = other.arguments;
      if( checking.containsKey( "programId" ) == otherArgs.containsKey( "programId" ) ) {
        if( getProgramId() != null ? getProgramId().equals( other.getProgramId() ) : other.getProgramId() == null ) return true;
        else return false;
      } else return false;
    } else return false;
  }

  public final int getActionId() {
    return R.id.action_fragmentProgram_to_fragmentExercises;
  }

  public final Bundle getArguments() {
    Bundle result = new Bundle();
    HashMap results = arguments;
    // The constructor always stores programId, so this check holds for every instance built
    // through it.
    if( results.containsKey( "programId" ) ) {
      String programId = (String)results.get( "programId" );
      result.putString( "programId", programId );
    }
    return result;
  }

  public final int hashCode() {
    // The action id is the same for every instance, so the hash still agrees with equals, which
    // compares only programId.
    return HashCombiner.combine( 31, getProgramId() != null ? getProgramId().hashCode() : 0, 31, R.id.action_fragmentProgram_to_fragmentExercises );
  }

  public final String toString() {
    return "ActionFragmentProgramToFragmentExercises(actionId=" + R.id.action_fragmentProgram_to_fragmentExercises + "){programId=" + getProgramId() + "}";
  }
}
