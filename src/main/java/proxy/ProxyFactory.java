/*
 * Builds a JDK dynamic proxy for one interface type that sends every call to the handler. A null
 * handler returns null, and a non-interface type makes Proxy throw.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Simple factory class to create Dynamic proxies.
 */
public class ProxyFactory {

    public static <T> T createProxy(Class<T> type, InvocationHandler handler) {
        if  (handler == null) {
            return null;
        }

        return type.cast(Proxy.newProxyInstance(
                ProxyFactory.class.getClassLoader(),
                new Class<?>[] { type },
                handler));
    }
}
