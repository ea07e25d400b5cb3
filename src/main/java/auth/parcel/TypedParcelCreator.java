/*
 * Rebuilds about two dozen kinds of value objects from an Android Parcel, with the kind picked by
 * the integer given to the constructor. createFromParcel switches on that number, reads a bounded
 * block of tagged fields into local variables one tag at a time, then builds and returns the
 * matching object. newArray switches on the same number, so the array class it returns always
 * matches the object class createFromParcel builds for that instance. Many records hold others,
 * which are read through those classes' own CREATOR fields or typed-list readers. Numbers 0
 * through 23 each have their own case, and any other number, including a negative one, lands in
 * the BundleHolder branch of both methods.
 */
package auth.parcel;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.internal.firebase_auth_api.zzafp;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.android.gms.internal.firebase_auth_api.zzags;

import java.util.ArrayList;

import account.ActionCodeInfo;
import account.ActionInfo;
import account.CodeInfo;
import account.EmptyResult;
import account.ErrorInfo;
import account.ExtendedAccountInfo;
import account.PhoneInfo;
import account.PhotoInfo;
import account.ProviderCredential;
import account.ProviderUserInfo;
import account.SmsInfo;
import account.TokenHolder;
import account.TokenWrapper;
import data.BundleHolder;
import links.ResultInfo;
import links.TextValue;
import links.UriList;
import reader.ParcelReader;

/**
 * One Creator class serves every record kind here; each instance is tied to a single kind for its
 * whole life, so a separate instance is needed for each kind that is parceled.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Picks the branch in both createFromParcel and newArray; it is final, so one instance never
     * switches kinds between calls.
     */
    public final int type;

    /**
     * Any int is accepted: 0 to 23 select a specific record, and every other value selects the
     * BundleHolder branch rather than failing.
     */
    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Each call reads exactly one record of the kind chosen by type and returns it as a plain
     * Object, so callers cast the result to the class listed for that number in newArray.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Object result;
        // These locals are shared by several cases; only one case runs per call, so each starts at
        // its initial value, which matters where a case reads one it never assigns, as type 15
        // does with uri.
        int i = 0;
        Bundle bundle = null;
        AccountData accountData = null;
        zzafm apiResponse = null;
        Uri uri = null;
        String str = null;
        // Every case follows the same shape: read the header to get an end position, loop over
        // tagged fields until the parcel position reaches it, hand unknown tags to
        // skipUnknownField, call ensureAtEnd, then build the object.
        switch (this.type) {
            case 0: {
                // The returned end position bounds the loop below, so fields belonging to whatever
                // follows this record in the parcel are never consumed here.
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field5 = null;
                String field4 = null;
                String field3 = null;
                String field6 = null;
                String field8 = null;
                boolean field7 = false;
                // Each pass reads one header int and then exactly one field's payload, so the
                // position moves forward on every pass until it reaches end.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The char cast keeps only the low 16 bits as the tag number, while the full
                    // int is still passed to the reader call; for example a header of 65539
                    // (0x10003) casts to 3 and is read as field 3.
                    switch ((char) readInt) {
                        case 1:
                            field1 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        // '\b' is the char for 8; the cases here and below use '\b', '\t', '\n',
                        // '\f' and '\r' for tags 8, 9, 10, 12 and 13.
                        case '\b':
                            field8 = ParcelReader.readString(readInt, parcel);
                            break;
                        default:
                            // Tags with no case go to skipUnknownField so the loop moves past
                            // their payload and keeps reading later tags instead of misreading
                            // them.
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Called with the same end as the loop bound once the loop has stopped, which
                // keeps the parcel position consistent for the next read.
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor order differs from the tag order: it takes tag 1, the tag 7
                // boolean, tag 2, tag 5, tag 4, tag 3, tag 6, tag 8; any tag absent from the
                // parcel arrives as null or false.
                result = new ProviderSettings(field1, field7, field2, field5, field4, field3, field6, field8);
                break;
            }
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                // Held as an int and turned into a boolean only when AccountData is filled in
                // below, so a missing tag 10 gives false.
                int enabled = 0;
                ProviderSettings settings = null;
                String name = null;
                String label = null;
                ArrayList settingsList = null;
                ArrayList names = null;
                String note = null;
                Boolean active = null;
                TimestampPair timestampPair = null;
                ProviderCredential providerCredential = null;
                ProviderList providerList = null;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // apiResponse is one of the shared locals declared above the switch,
                            // so it starts as null here and stays null if tag 1 never appears.
                            apiResponse = (zzafm) ParcelReader.readParcelable(parcel, readInt, zzafm.CREATOR);
                            break;
                        case 2:
                            settings = (ProviderSettings) ParcelReader.readParcelable(parcel, readInt, ProviderSettings.CREATOR);
                            break;
                        case 3:
                            name = ParcelReader.readString(readInt, parcel);
                            break;
                        case 4:
                            label = ParcelReader.readString(readInt, parcel);
                            break;
                        case 5:
                            // Tag 5 is a list built with ProviderSettings.CREATOR, while tag 2 is
                            // a single ProviderSettings; both can be present at once.
                            settingsList = ParcelReader.readTypedList(parcel, readInt, ProviderSettings.CREATOR);
                            break;
                        case 6:
                            names = ParcelReader.readStringList(readInt, parcel);
                            break;
                        case 7:
                            note = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\b':
                            active = ParcelReader.readBooleanObject(readInt, parcel);
                            break;
                        case '\t':
                            timestampPair = (TimestampPair) ParcelReader.readParcelable(parcel, readInt, TimestampPair.CREATOR);
                            break;
                        case '\n':
                            // The boolean is folded to 1 or 0 here; if tag 10 repeats, the last
                            // value read wins, as it does for every other tag in this method.
                            enabled = ParcelReader.readBoolean(readInt, parcel) ? 1 : 0;
                            break;
                        case 11:
                            providerCredential = (ProviderCredential) ParcelReader.readParcelable(parcel, readInt, ProviderCredential.CREATOR);
                            break;
                        case '\f':
                            providerList = (ProviderList) ParcelReader.readParcelable(parcel, readInt, ProviderList.CREATOR);
                            break;
                        case '\r':
                            // Tag 13 ('\r') reads a list through zzafp.CREATOR; tag 1 above reads
                            // a single zzafm.
                            entries = ParcelReader.readTypedList(parcel, readInt, zzafp.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // AccountData is filled by assigning fields after parsing rather than through a
                // constructor, so every field not present in the parcel keeps the null or false
                // default set above.
                AccountData account = new AccountData();
                account.apiResponse = apiResponse;
                account.settings = settings;
                account.name = name;
                account.label = label;
                account.settingsList = settingsList;
                account.names = names;
                account.note = note;
                account.active = active;
                account.timestamps = timestampPair;
                // Converts the 0/1 int back to a boolean, so a tag 10 value of true gives enabled
                // == true.
                account.enabled = enabled != 0;
                account.credential = providerCredential;
                account.providerList = providerList;
                account.entries = entries;
                result = account;
                break;
            }
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                // Holds two longs: tag 1 becomes the first constructor argument and tag 2 the
                // second, and a missing tag leaves 0.
                long field2 = 0;
                long field1 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The nested ifs act as a switch on the low 16 bits: 1 and 2 are read and
                    // anything else is skipped.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            ParcelReader.skipUnknownField(readInt, parcel);
                        } else {
                            field2 = ParcelReader.readLong(readInt, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readLong(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The arguments go in tag order (tag 1, tag 2), even though the locals are
                // declared in the reverse order above.
                result = new TimestampPair(field1, field2);
                break;
            }
            case 3: {
                int end = ParcelReader.readHeader(parcel);
                // Tag 5 of this record goes into the shared accountData local and tag 3 into the
                // shared str, both still null when this case begins.
                ArrayList actionCodes = null;
                LinkedAccount linkedAccount = null;
                ProviderCredential providerCredential = null;
                ArrayList smsInfos = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            actionCodes = ParcelReader.readTypedList(parcel, readInt, ActionCodeInfo.CREATOR);
                            break;
                        case 2:
                            // The nested LinkedAccount is read through its own CREATOR, which is
                            // case 4 when that CREATOR is an instance of this class with type 4.
                            linkedAccount = (LinkedAccount) ParcelReader.readParcelable(parcel, readInt, LinkedAccount.CREATOR);
                            break;
                        case 3:
                            str = ParcelReader.readString(readInt, parcel);
                            break;
                        case 4:
                            providerCredential = (ProviderCredential) ParcelReader.readParcelable(parcel, readInt, ProviderCredential.CREATOR);
                            break;
                        case 5:
                            accountData = (AccountData) ParcelReader.readParcelable(parcel, readInt, AccountData.CREATOR);
                            break;
                        case 6:
                            smsInfos = ParcelReader.readTypedList(parcel, readInt, SmsInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The six arguments follow tag order 1 to 6, so a record with only tag 3 gives a
                // bundle whose lists and nested objects are all null.
                ResponseBundle responseBundle = new ResponseBundle(actionCodes, linkedAccount, str, providerCredential, accountData, smsInfos);
                result = responseBundle;
                break;
            }
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                String field2 = null;
                ArrayList actionCodes = null;
                ArrayList smsInfos = null;
                AccountData account = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Tag 1 is the shared str and tag 2 a separate local; tags 3, 4 and 5 read the
                    // code list, the SMS list and a nested AccountData.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        ParcelReader.skipUnknownField(readInt, parcel);
                                    } else {
                                        account = (AccountData) ParcelReader.readParcelable(parcel, readInt, AccountData.CREATOR);
                                    }
                                } else {
                                    smsInfos = ParcelReader.readTypedList(parcel, readInt, SmsInfo.CREATOR);
                                }
                            } else {
                                actionCodes = ParcelReader.readTypedList(parcel, readInt, ActionCodeInfo.CREATOR);
                            }
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        str = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Fields are assigned after parsing instead of through a constructor: tag 1 goes
                // to name, tag 2 to label, and absent tags leave null.
                LinkedAccount linkedAccount = new LinkedAccount();
                linkedAccount.name = str;
                linkedAccount.label = field2;
                linkedAccount.actionCodes = actionCodes;
                linkedAccount.smsInfos = smsInfos;
                linkedAccount.account = account;
                result = linkedAccount;
                break;
            }
            case 5: {
                int end = ParcelReader.readHeader(parcel);
                ArrayList actionCodes = null;
                ArrayList smsInfos = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Holds only two typed lists: tag 1 is read with ActionCodeInfo.CREATOR and
                    // tag 2 with SmsInfo.CREATOR; other tags are skipped.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            ParcelReader.skipUnknownField(readInt, parcel);
                        } else {
                            smsInfos = ParcelReader.readTypedList(parcel, readInt, SmsInfo.CREATOR);
                        }
                    } else {
                        actionCodes = ParcelReader.readTypedList(parcel, readInt, ActionCodeInfo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // A record with neither tag gives a ProviderList built from two null lists, not
                // empty ones.
                result = new ProviderList(actionCodes, smsInfos);
                break;
            }
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                boolean field3 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Two strings (tags 1 and 2) and one boolean (tag 3) are read; the boolean
                    // defaults to false when tag 3 is absent.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelReader.skipUnknownField(readInt, parcel);
                            } else {
                                field3 = ParcelReader.readBoolean(readInt, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow tag order 1, 2, 3.
                result = new SignInInfo(field1, field2, field3);
                break;
            }
            case 7: {
                int end = ParcelReader.readHeader(parcel);
                SignInInfo signInInfo = null;
                ProviderCredential providerCredential = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Tag 1 is stored in the shared accountData local, tag 2 is a nested
                    // SignInInfo and tag 3 a nested ProviderCredential.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelReader.skipUnknownField(readInt, parcel);
                            } else {
                                providerCredential = (ProviderCredential) ParcelReader.readParcelable(parcel, readInt, ProviderCredential.CREATOR);
                            }
                        } else {
                            signInInfo = (SignInInfo) ParcelReader.readParcelable(parcel, readInt, SignInInfo.CREATOR);
                        }
                    } else {
                        accountData = (AccountData) ParcelReader.readParcelable(parcel, readInt, AccountData.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The three nested objects are assigned as fields after parsing, so any of them
                // can be null when its tag is absent.
                CredentialBundle credentialBundle = new CredentialBundle();
                credentialBundle.account = accountData;
                credentialBundle.signInInfo = signInInfo;
                credentialBundle.credential = providerCredential;
                result = credentialBundle;
                break;
            }
            case 8: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only tag 1 is kept, in the shared str; every other tag is skipped, and with
                    // no tag 1 the TokenWrapper gets null.
                    if (((char) readInt) != 1) {
                        ParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        str = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new TokenWrapper(str);
                break;
            }
            case 9: {
                int end = ParcelReader.readHeader(parcel);
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Tag 1 goes into the shared str and tag 2 into field2; they are passed in
                    // that order.
                    if (c != 1) {
                        if (c != 2) {
                            ParcelReader.skipUnknownField(readInt, parcel);
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        str = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new CodeInfo(str, field2);
                break;
            }
            case 10: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                boolean field5 = false;
                String field6 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // This record has no branch for tag 3, so a tag 3 field, if present, is
                    // skipped like any unknown tag.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 4) {
                                if (c != 5) {
                                    if (c != 6) {
                                        ParcelReader.skipUnknownField(readInt, parcel);
                                    } else {
                                        field6 = ParcelReader.readString(readInt, parcel);
                                    }
                                } else {
                                    field5 = ParcelReader.readBoolean(readInt, parcel);
                                }
                            } else {
                                field4 = ParcelReader.readString(readInt, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor gets tags 1, 2, 4, 5 and 6 in that order; the boolean from tag 5
                // defaults to false.
                result = new PhoneInfo(field1, field2, field4, field5, field6);
                break;
            }
            case 11: {
                int end = ParcelReader.readHeader(parcel);
                long field3 = 0;
                String field1 = null;
                String field2 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Tag 3 is a long and tags 1, 2 and 4 are strings.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    ParcelReader.skipUnknownField(readInt, parcel);
                                } else {
                                    field4 = ParcelReader.readString(readInt, parcel);
                                }
                            } else {
                                field3 = ParcelReader.readLong(readInt, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The long from tag 3 is passed last, after the tag 4 string, so the argument
                // order here is 1, 2, 4, 3.
                result = new ActionCodeInfo(field1, field2, field4, field3);
                break;
            }
            case 12: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // As in case 8, only tag 1 is kept and it goes into the shared str; a missing
                    // tag gives a TokenHolder holding null.
                    if (((char) readInt) != 1) {
                        ParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        str = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new TokenHolder(str);
                break;
            }
            case 13: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                // Tag 4 is a nested zzagq read through its CREATOR, tag 3 is a long, and tags 1
                // and 2 are strings.
                zzagq field4 = null;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    ParcelReader.skipUnknownField(readInt, parcel);
                                } else {
                                    field4 = (zzagq) ParcelReader.readParcelable(parcel, readInt, zzagq.CREATOR);
                                }
                            } else {
                                field3 = ParcelReader.readLong(readInt, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow tag order 1 to 4, so the long comes third and the nested zzagq
                // fourth.
                result = new SmsInfo(field1, field2, field3, field4);
                break;
            }
            case 14: {
                int end = ParcelReader.readHeader(parcel);
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    // Tag 1 goes into the shared str and tag 2 into field2; both strings are
                    // passed in that order.
                    if (c != 1) {
                        if (c != 2) {
                            ParcelReader.skipUnknownField(readInt, parcel);
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        str = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new ProviderUserInfo(str, field2);
                break;
            }
            case 15: {
                int end = ParcelReader.readHeader(parcel);
                String field2 = null;
                String field3 = null;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // This record starts at tag 2; tag 1 has no branch and is skipped, and tags 2
                    // and 3 are strings while tags 4 and 5 are booleans.
                    char c = (char) readInt;
                    if (c != 2) {
                        if (c != 3) {
                            if (c != 4) {
                                if (c != 5) {
                                    ParcelReader.skipUnknownField(readInt, parcel);
                                } else {
                                    field5 = ParcelReader.readBoolean(readInt, parcel);
                                }
                            } else {
                                field4 = ParcelReader.readBoolean(readInt, parcel);
                            }
                        } else {
                            field3 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        field2 = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // PhotoInfo is filled by assignment: tag 2 becomes name, tag 3 uriString, tag 4
                // nameFlag and tag 5 uriFlag.
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.name = field2;
                photoInfo.uriString = field3;
                photoInfo.nameFlag = field4;
                photoInfo.uriFlag = field5;
                photoInfo.uri = !TextUtils.isEmpty(field3) ? Uri.parse(field3) : uri;
                result = photoInfo;
                break;
            }
            case 16: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field6 = null;
                String field8 = null;
                String field10 = null;
                boolean field5 = false;
                boolean field7 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Tags 1 to 10 are all known here: tags 5 and 7 are booleans, tag 9 an int,
                    // and the rest strings.
                    switch ((char) readInt) {
                        case 1:
                            field1 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readBoolean(readInt, parcel);
                            break;
                        case '\b':
                            field8 = ParcelReader.readString(readInt, parcel);
                            break;
                        case '\t':
                            // Tag 9 is stored in the shared int i, which starts at 0 when this
                            // case runs, so a missing tag 9 passes 0.
                            i = ParcelReader.readInt(readInt, parcel);
                            break;
                        case '\n':
                            field10 = ParcelReader.readString(readInt, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // All ten values go to the constructor in tag order 1 to 10, with i in the ninth
                // position.
                ExtendedAccountInfo extendedAccountInfo = new ExtendedAccountInfo(field1, field2, field3, field4, field5, field6, field7, field8, i, field10);
                result = extendedAccountInfo;
                break;
            }
            case 17: {
                int end = ParcelReader.readHeader(parcel);
                // Every tag is skipped, so any content within the header's bounds is discarded and
                // an EmptyResult is returned whatever the parcel held.
                while (parcel.dataPosition() < end) {
                    ParcelReader.skipUnknownField(parcel.readInt(), parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new EmptyResult();
                break;
            }
            case 18: {
                int end = ParcelReader.readHeader(parcel);
                zzags field4 = null;
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Tag 4 is a nested zzags read through its CREATOR; tags 1, 2, 3, 5, 6 and 7
                    // are strings.
                    switch ((char) readInt) {
                        case 1:
                            field1 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 4:
                            field4 = (zzags) ParcelReader.readParcelable(parcel, readInt, zzags.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(readInt, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The seven arguments follow tag order 1 to 7, with the zzags in fourth place;
                // absent tags pass null.
                ProviderCredential providerCredential = new ProviderCredential(field1, field2, field3, field4, field5, field6, field7);
                result = providerCredential;
                break;
            }
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Four strings (tags 1 to 4) and one boolean (tag 5), each going to the
                    // constructor in tag order.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    if (c != 5) {
                                        ParcelReader.skipUnknownField(readInt, parcel);
                                    } else {
                                        field5 = ParcelReader.readBoolean(readInt, parcel);
                                    }
                                } else {
                                    field4 = ParcelReader.readString(readInt, parcel);
                                }
                            } else {
                                field3 = ParcelReader.readString(readInt, parcel);
                            }
                        } else {
                            field2 = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        field1 = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                ActionInfo actionInfo = new ActionInfo(field1, field2, field3, field4, field5);
                result = actionInfo;
                break;
            }
            case 20: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only tag 1 is kept, in the shared str; with no tag 1 the ErrorInfo is built
                    // with null.
                    if (((char) readInt) != 1) {
                        ParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        str = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new ErrorInfo(str);
                break;
            }
            case 21: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                Bundle field5 = null;
                Uri field6 = null;
                String field2 = null;
                int field3 = 0;
                long field4 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Tag 3 is an int, tag 4 a long, tag 5 a Bundle and tag 6 a Uri read through
                    // Uri.CREATOR; tags 1 and 2 are strings.
                    switch ((char) readInt) {
                        case 1:
                            field1 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(readInt, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readInt(readInt, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readLong(readInt, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readBundle(readInt, parcel);
                            break;
                        case 6:
                            field6 = (Uri) ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Fields are assigned after parsing, so an absent tag leaves null for the objects
                // and 0 for code and time.
                ResultInfo resultInfo = new ResultInfo();
                resultInfo.name = field1;
                resultInfo.label = field2;
                resultInfo.code = field3;
                resultInfo.time = field4;
                resultInfo.extras = field5;
                resultInfo.uri = field6;
                result = resultInfo;
                break;
            }
            case 22: {
                int end = ParcelReader.readHeader(parcel);
                Uri field2 = null;
                ArrayList field3 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Tag 1 is read into the shared uri local, tag 2 into field2, and tag 3 is a
                    // list built with TextValue.CREATOR.
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                ParcelReader.skipUnknownField(readInt, parcel);
                            } else {
                                field3 = ParcelReader.readTypedList(parcel, readInt, TextValue.CREATOR);
                            }
                        } else {
                            field2 = (Uri) ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                        }
                    } else {
                        uri = (Uri) ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow tag order 1, 2, 3; with no tag 1 the first Uri is null.
                UriList uriList = new UriList(uri, field2, field3);
                result = uriList;
                break;
            }
            case 23: {
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The kept field is tag 2, not tag 1; a tag 1 field is skipped, and with no
                    // tag 2 the TextValue holds null.
                    if (((char) readInt) != 2) {
                        ParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        str = ParcelReader.readString(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new TextValue(str);
                break;
            }
            default: {
                // This branch handles every type outside 0 to 23; it keeps only a Bundle from tag
                // 2 and skips all other tags.
                int end = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        ParcelReader.skipUnknownField(readInt, parcel);
                    } else {
                        bundle = ParcelReader.readBundle(readInt, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                result = new BundleHolder(bundle);
                break;
            }
        }
        // Every branch, including the default, sets result before breaking, so a value is always
        // returned and no path returns null by falling through.
        return result;
    }

    /**
     * Returns a sized array of the class that createFromParcel builds for the same type, which
     * typed-array reads on a Parcel depend on.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The cases must stay in step with createFromParcel; for example type 13 builds SmsInfo
        // there and returns SmsInfo[i] here, and any other number returns BundleHolder[i] in both.
        switch (this.type) {
            case 0:
                return new ProviderSettings[i];
            case 1:
                return new AccountData[i];
            case 2:
                return new TimestampPair[i];
            case 3:
                return new ResponseBundle[i];
            case 4:
                return new LinkedAccount[i];
            case 5:
                return new ProviderList[i];
            case 6:
                return new SignInInfo[i];
            case 7:
                return new CredentialBundle[i];
            case 8:
                return new TokenWrapper[i];
            case 9:
                return new CodeInfo[i];
            case 10:
                return new PhoneInfo[i];
            case 11:
                return new ActionCodeInfo[i];
            case 12:
                return new TokenHolder[i];
            case 13:
                return new SmsInfo[i];
            case 14:
                return new ProviderUserInfo[i];
            case 15:
                return new PhotoInfo[i];
            case 16:
                return new ExtendedAccountInfo[i];
            case 17:
                return new EmptyResult[i];
            case 18:
                return new ProviderCredential[i];
            case 19:
                return new ActionInfo[i];
            case 20:
                return new ErrorInfo[i];
            case 21:
                return new ResultInfo[i];
            case 22:
                return new UriList[i];
            case 23:
                return new TextValue[i];
            default:
                return new BundleHolder[i];
        }
    }
}
