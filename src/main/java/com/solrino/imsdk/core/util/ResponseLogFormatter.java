/*
 * Renders a response for logging as one string, either from its JSON text or from its index-keyed
 * field map, each preceded by a header line when a response message is given. Byte arrays are
 * decoded as UTF-8 text, and arrays, collections and maps are flattened recursively into " ,
 * "-separated text by toDisplayString, with isContainer deciding which values recurse. One shared
 * instance is handed out through getInstance.
 */
package com.solrino.imsdk.core.util;

import com.solrino.imsdk.core.refactor.messages.ResponseMessage;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ResponseLogFormatter implements LogFormatter {

    private ResponseLogFormatter(){
        super();
    }

    private static ResponseLogFormatter instance;

    /**
     * Created lazily on first use; the class-level lock stops two first callers from each building
     * an instance.
     */
    public static ResponseLogFormatter getInstance() {
        if (instance == null) {
            synchronized (ResponseLogFormatter.class) {
                if (instance == null) {
                    instance = new ResponseLogFormatter();
                }
            }
        }
        return instance;
    }

    private String toUtf8String(byte[] value) {
        try {
            // UTF-8 support is required on every Java and Android runtime, so the empty-string
            // fallback is not expected to be reached.
            return new String(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns false for a null object.
     */
    private boolean isContainer(Object object) {
        // Arrays of any component type count, including byte[], so a nested byte array reaches
        // toDisplayString and is decoded as text rather than printed as an array reference.
        if (object != null && object.getClass().isArray()) {
            return true;
        } else if (object instanceof Collection) {
            return true;
        } else if (object instanceof Map) {
            return true;
        }
        return false;
    }

    private String toDisplayString(Object object) {
        if (object == null) {
            return "";
        }
        if (object instanceof byte[]) {
            // object is byte array
            return toUtf8String((byte[])object);
        }

        StringBuilder builder = new StringBuilder();
        if (object.getClass().isArray()) {
            // Reflective access handles primitive and reference element types. byte[] is handled above.
            for (int i = 0; i < Array.getLength(object); i++) {
                Object item = Array.get(object, i);
                if (isContainer(item)) {
                    builder.append(toDisplayString(item));
                } else {
                    // Null elements append as the text null, since isContainer(null) is false.
                    builder.append(item);
                }
                builder.append(" , ");
            }
        } else if (object instanceof Collection) {
            for (Object item : (Collection)object) {
                if (isContainer(item)) {
                    builder.append(toDisplayString(item));
                } else {
                    builder.append(item);
                }
                builder.append(" , ");
            }
        } else if (object instanceof Map) {
            // Map entries render as "key : value , ", with nested container values flattened the
            // same way.
            for (Map.Entry item : ((Map<?, ?>)object).entrySet()) {
                if (isContainer(item.getValue())) {
                    builder.append(item.getKey()).append(" : ");
                    builder.append(toDisplayString(item.getValue()))
                            .append(" , ");
                } else {
                    builder.append(item.getKey()).append(" : ");
                    builder.append(item.getValue()).append(" , ");
                }
            }
        } else {
            // Any value that is not an array, collection or map falls back to String.valueOf.
            return String.valueOf(object);
        }
        // Only the final character, the trailing space, is dropped: list [1, 2] builds "1 , 2 , "
        // and returns "1 , 2 ,"; a nested list [1, [2, 3]] gives "1 , 2 , 3 , ,". Empty containers
        // return an empty string.
        if (builder.length() > 1) {
            return builder.subSequence(0, builder.length() - 1).toString();
        }
        return builder.toString();
    }

    @Override
    public String formatJsonResponse(String responseString,
                                     ResponseMessage responseMessage) {
        StringBuilder builder = new StringBuilder();
        if (responseMessage != null) {
            builder.append("ResponseHeader :: ")
                    .append(responseMessage.toString()).append("\n");
        }
        // EmptyUtils treats an empty string like null, so both produce the literal text JsonString
        // :: null.
        if (EmptyUtils.isNotEmpty(responseString)) {
            builder.append("JsonString :: ").append(responseString);
        } else {
            builder.append("JsonString :: null");
        }
        return builder.toString();
    }

    @Override
    public String formatMapResponse(Map<Integer, Object> mapBody,
                                    ResponseMessage responseMessage) {
        StringBuilder builder = new StringBuilder();
        // A null responseMessage skips the header line; otherwise the header text is whatever its
        // toString returns.
        if (EmptyUtils.isNotEmpty(responseMessage)) {
            builder.append("ResponseHeader :: ")
                    .append(responseMessage.toString()).append("\n");
        }
        builder.append("MapBody :: ");
        // A null or empty map leaves just the "MapBody :: " label; entries follow one after
        // another in the map's iteration order, e.g. " index : 1 value : ok  ; ".
        if (EmptyUtils.isNotEmpty(mapBody)) {
            for (Map.Entry<Integer, Object> map : mapBody.entrySet()) {
                builder.append(" index : ").append(map.getKey());
                builder.append(" value : ");
                // byte[] is checked before isContainer, which would also accept it, and both
                // routes decode it as UTF-8; any other value, including null, is appended through
                // its string form.
                if (map.getValue() instanceof byte[]) {
                    builder.append(toUtf8String((byte[])map.getValue()));
                } else if (isContainer(map.getValue())) {
                    builder.append(toDisplayString(map.getValue()));
                } else {
                    builder.append(map.getValue());
                }
                builder.append("  ; ");
            }
        }

        return builder.toString();
    }

}
