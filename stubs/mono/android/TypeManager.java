package mono.android;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for the Xamarin.Android runtime's TypeManager, which the real runtime supplies to a C#
 * app. It keeps which Java object was activated as which managed type, so that it can be seen;
 * it creates no managed peer.
 */
public class TypeManager {
    static final Map<Object, String> activated = new IdentityHashMap<Object, String>();

    public static void Activate(String typeName, String sig, Object instance, Object[] parameterList) {
        activated.put(instance, typeName);
    }

    public static String getActivatedType(Object instance) {
        return activated.get(instance);
    }
}
