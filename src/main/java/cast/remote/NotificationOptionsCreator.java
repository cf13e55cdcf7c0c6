/*
 * Decodes a field-tagged parcel into NotificationOptions. It reads headers until the object's end
 * offset and dispatches each one by field id into a local variable. All of them are then passed to
 * the constructor in one fixed order, and newArray supplies typed arrays for Parcelable.Creator.
 */
package cast.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a NotificationOptions from a field-tagged parcel; any field missing from the parcel keeps its
 * zero or null default.
 */
public final class NotificationOptionsCreator implements Parcelable.Creator {
  /**
   * Fields are collected into locals first because NotificationOptions is built in one constructor
   * call once the whole object has been read.
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Reads the object header and returns the absolute end position; the loop below stops there so
    // data after this object in the parcel is not consumed.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList<String> actions = null;
    int[] compatActionIndices = null;
    String targetActivityClassName = null;
    IBinder actionsProvider = null;
    long skipStepMs = 0;
    // field6 through field32 are 27 ints filled from ids 6 to 32 in matching order; a field's
    // number equals its wire id.
    int field6 = 0;
    int field7 = 0;
    int field8 = 0;
    int field9 = 0;
    int field10 = 0;
    int field11 = 0;
    int field12 = 0;
    int field13 = 0;
    int field14 = 0;
    int field15 = 0;
    int field16 = 0;
    int field17 = 0;
    int field18 = 0;
    int field19 = 0;
    int field20 = 0;
    int field21 = 0;
    int field22 = 0;
    int field23 = 0;
    int field24 = 0;
    int field25 = 0;
    int field26 = 0;
    int field27 = 0;
    int field28 = 0;
    int field29 = 0;
    int field30 = 0;
    int field31 = 0;
    int field32 = 0;
    // Fields may arrive in any order; if an id appears twice, the later value overwrites the
    // earlier one.
    while (parcel.dataPosition() < end) {
      // Each header packs a field id and payload size; getFieldId extracts the id that drives the
      // switch.
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          actions = SafeParcelReader.createStringList(parcel, header);
          break;
        case 3:
          compatActionIndices = SafeParcelReader.createIntArray(parcel, header);
          break;
        case 4:
          skipStepMs = SafeParcelReader.readLong(parcel, header);
          break;
        case 5:
          targetActivityClassName = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          field6 = SafeParcelReader.readInt(parcel, header);
          break;
        case 7:
          field7 = SafeParcelReader.readInt(parcel, header);
          break;
        case 8:
          field8 = SafeParcelReader.readInt(parcel, header);
          break;
        case 9:
          field9 = SafeParcelReader.readInt(parcel, header);
          break;
        case 10:
          field10 = SafeParcelReader.readInt(parcel, header);
          break;
        case 11:
          field11 = SafeParcelReader.readInt(parcel, header);
          break;
        case 12:
          field12 = SafeParcelReader.readInt(parcel, header);
          break;
        case 13:
          field13 = SafeParcelReader.readInt(parcel, header);
          break;
        case 14:
          field14 = SafeParcelReader.readInt(parcel, header);
          break;
        case 15:
          field15 = SafeParcelReader.readInt(parcel, header);
          break;
        case 16:
          field16 = SafeParcelReader.readInt(parcel, header);
          break;
        case 17:
          field17 = SafeParcelReader.readInt(parcel, header);
          break;
        case 18:
          field18 = SafeParcelReader.readInt(parcel, header);
          break;
        case 19:
          field19 = SafeParcelReader.readInt(parcel, header);
          break;
        case 20:
          field20 = SafeParcelReader.readInt(parcel, header);
          break;
        case 21:
          field21 = SafeParcelReader.readInt(parcel, header);
          break;
        case 22:
          field22 = SafeParcelReader.readInt(parcel, header);
          break;
        case 23:
          field23 = SafeParcelReader.readInt(parcel, header);
          break;
        case 24:
          field24 = SafeParcelReader.readInt(parcel, header);
          break;
        case 25:
          field25 = SafeParcelReader.readInt(parcel, header);
          break;
        case 26:
          field26 = SafeParcelReader.readInt(parcel, header);
          break;
        case 27:
          field27 = SafeParcelReader.readInt(parcel, header);
          break;
        case 28:
          field28 = SafeParcelReader.readInt(parcel, header);
          break;
        case 29:
          field29 = SafeParcelReader.readInt(parcel, header);
          break;
        case 30:
          field30 = SafeParcelReader.readInt(parcel, header);
          break;
        case 31:
          field31 = SafeParcelReader.readInt(parcel, header);
          break;
        case 32:
          field32 = SafeParcelReader.readInt(parcel, header);
          break;
        case 33:
          // Id 33 is read as a binder object rather than as plain data and goes last to the
          // constructor.
          actionsProvider = SafeParcelReader.readIBinder(parcel, header);
          break;
        default:
          // Unknown ids are skipped by their encoded size, so parcels with fields this reader
          // doesn't know still decode.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails if the read position is not exactly at end, which a size in the last header that
    // overran the object would cause.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Argument order must match the constructor: actions, indices, skip step, class name, field6
    // to field32, then the binder. Swapping two int positions would still compile but would mix up
    // their values.
    return new com.google.android.gms.cast.framework.media.NotificationOptions(
        actions,
        compatActionIndices,
        skipStepMs,
        targetActivityClassName,
        field6,
        field7,
        field8,
        field9,
        field10,
        field11,
        field12,
        field13,
        field14,
        field15,
        field16,
        field17,
        field18,
        field19,
        field20,
        field21,
        field22,
        field23,
        field24,
        field25,
        field26,
        field27,
        field28,
        field29, field30, field31, field32,
        actionsProvider);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns a typed array of the requested size with every slot null, as Parcelable.Creator
    // requires for reading arrays.
    return new com.google.android.gms.cast.framework.media.NotificationOptions[size];
  }
}
