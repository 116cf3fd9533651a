/*
 * Holds one process-wide wrapper around a named SharedPreferences file and its single editor. It
 * offers typed reads with defaults, writes that commit immediately, and storage of serializable
 * objects as Base64 text. getInstance returns null until init has run; a later init replaces the
 * instance, and possibly the file. Every put method and remove call commit() before returning, so
 * each write is persisted synchronously on the calling thread. The typed put methods and remove
 * return this so calls can be chained.
 */
package com.galdatro.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedUtil {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;
    /**
     * Stays null until init assigns it.
     */
    private static SharedUtil prefsUtil;

    public static synchronized SharedUtil getInstance() {
        if (prefsUtil != null) {
            return prefsUtil;
        } else {
            return null;
        }
    }

    /**
     * Each call builds a fresh instance, and mode is passed straight to
     * Context.getSharedPreferences. Callers that kept the old instance still write to the old
     * file.
     */
    public static void init(Context context, String prefrsName, int mode) {
        prefsUtil = new SharedUtil();
        prefsUtil.context = context;
        prefsUtil.prefs = context.getSharedPreferences(prefrsName, mode);
        // This one editor is reused for every write, and each write commits it before returning.
        prefsUtil.editor = prefsUtil.prefs.edit();
    }

    private SharedUtil() {
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    /**
     * commit() writes to disk synchronously, so calling this on the main thread blocks it until
     * the write completes.
     */
    public SharedUtil putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
        return this;
    }

    public SharedUtil putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        return this;
    }

    public SharedUtil putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
        return this;
    }

    public SharedUtil putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
        return this;
    }

    /**
     * Serializes the object with Java serialization, Base64-encodes the bytes with DEFAULT flags,
     * which insert line breaks, and stores the text as a string under key. If serialization throws
     * an IOException, for example because the object is not serializable, the trace is printed and
     * nothing is stored.
     */
    public void putObject(String key, Object object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(
                    byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            String objectVal = new String(Base64.encode(
                    byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            editor.putString(key, objectVal);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // byteArrayOutputStream is assigned before anything in the try can throw, so only the
            // object stream needs a null check.
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null)
                    objectOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverses putObject by decoding the stored Base64 string and deserializing it. It returns
     * null when the key is absent, or when reading the stream or loading the class fails. The cast
     * to T is unchecked and the class argument is never consulted, so a type mismatch only
     * surfaces as a ClassCastException where the caller uses the result.
     */
    public <T> T getObject(String key, Class<T> object) {
        ObjectInputStream objectInputStream = null;
        if (prefs.contains(key)) {
            String objectVal = prefs.getString(key, null);
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            try {
                objectInputStream = new ObjectInputStream(bais);
                T t = (T) objectInputStream.readObject();
                return t;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (objectInputStream != null)
                        objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Removes the key and commits at once; removing a key that is absent leaves the stored values
     * unchanged.
     */
    public SharedUtil remove(String key) {
        editor.remove(key);
        editor.commit();
        return this;
    }

}
