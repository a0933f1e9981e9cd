package mono.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Xamarin.Android runtime's Runtime, which the real runtime supplies to a C#
 * app. It keeps the method string that each Java class registers, and the managed type it names,
 * so that they can be seen; it binds no native method.
 */
public class Runtime {
    static final Map<Class, String> methods = new HashMap<Class, String>();
    static final Map<Class, String> managedTypes = new HashMap<Class, String>();

    public static void register(String managedType, Class javaType, String methods) {
        Runtime.methods.put(javaType, methods);
        managedTypes.put(javaType, managedType);
    }

    public static String getMethods(Class javaType) {
        return methods.get(javaType);
    }

    public static String getManagedType(Class javaType) {
        return managedTypes.get(javaType);
    }
}
