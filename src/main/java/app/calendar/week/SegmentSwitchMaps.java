/*
 * Builds two lookup tables when the class loads, one for segment shapes and one for segment types,
 * that turn an enum constant's ordinal into a small case number. Each table is sized to the enum's
 * constant count at run time, and any ordinal not listed keeps the default 0.
 */
package app.calendar.week;

import com.fenrolor.pdcore.features.segment.SegmentShape;
import com.fenrolor.pdcore.features.segment.SegmentType;

public abstract class SegmentSwitchMaps {
  public static final int[] $SwitchMap$com$fenrolor$pdcore$features$segment$SegmentShape;
  public static final int[] $SwitchMap$com$fenrolor$pdcore$features$segment$SegmentType;

  static {
    int[] shapeMap = new int[SegmentShape.values().length];
    // Each assignment sits in its own try, so a constant that is absent from the enum at run time
    // raises NoSuchFieldError for that entry alone; the other slots still get filled and class
    // loading goes on.
    try {
      shapeMap[SegmentShape.END.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      shapeMap[SegmentShape.START.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      shapeMap[SegmentShape.SINGLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      shapeMap[SegmentShape.MIDDLE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$fenrolor$pdcore$features$segment$SegmentShape = shapeMap;
    // Case numbers follow listing order, from PERIOD_SELECTED at 1 to PREGNANCY at 6, and do not
    // depend on the ordinals.
    int[] typeMap = new int[SegmentType.values().length];
    try {
      typeMap[SegmentType.PERIOD_SELECTED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      typeMap[SegmentType.PERIOD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      typeMap[SegmentType.PERIOD_PREDICTION.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      typeMap[SegmentType.FERTILE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      typeMap[SegmentType.OVULATION.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      typeMap[SegmentType.PREGNANCY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$fenrolor$pdcore$features$segment$SegmentType = typeMap;
    int[] modeMap = new int[ViewMode.values().length];
    try {
      modeMap[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ViewMode mode = ViewMode.View;
      modeMap[1] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
