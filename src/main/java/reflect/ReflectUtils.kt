package reflect

import app.crash.CrashReporter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/*
Static utility methods for reflection.

These functions provide a more convenient interface for reflective operations such as
loading class and invoking methods.
They do not throw checked exceptions when a class/method is unavailable.

All methods will report any *unexpected* exception thrown.
*/
object ReflectUtils {

    /*
    Return the Class object with the given full class name, or null if
    no such class exists.
    */
    @JvmStatic
    fun loadClass(className: String): Class<*>? {
        // Once any unexpected exception has been reported for ReflectUtils, every method here
        // returns null without trying again.
        if (CrashReporter.isReported(ReflectUtils::class.java))
            return null

        val fieldClass = try {
            Class.forName(className)
        }
        catch (e: ClassNotFoundException) {
            // Class does not exist -> ignore
            null
        }
        catch (e: Throwable) {
            // Anything other than a missing class, such as a failing static initializer, is
            // reported and then treated as absent.
            CrashReporter.report(e, ReflectUtils::class.java)
            null
        }

        return fieldClass
    }

    /*
    Return the method object with the given name and signature, or null if it isn't declared in
    the class.
    */
    @JvmStatic
    fun getDeclaredMethodOrNull(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        // Same switch-off as loadClass: after one reported exception this returns null.
        if (CrashReporter.isReported(ReflectUtils::class.java))
            return null

        val method = try {
            // Only methods declared on clazz itself are found, of any visibility; inherited ones
            // are not.
            clazz.getDeclaredMethod(methodName, *args)
        }
        catch (e: NoSuchMethodException) {
            // Method does not exist -> ignore
            null
        }
        catch (e: Throwable) {
            CrashReporter.report(e, ReflectUtils::class.java)
            null
        }

        return method
    }

    /*
    Return the public method object with the given name and signature, or null if the class
    has no such public method.
    */
    @JvmStatic
    fun getMethodOrNull(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashReporter.isReported(ReflectUtils::class.java))
            return null

        val fieldClass = try {
            // Public methods only, including those inherited from superclasses and interfaces.
            clazz.getMethod(methodName, *args)
        }
        catch (e: NoSuchMethodException) {
            // Method does not exist -> ignore
            null
        }
        catch (e: Throwable) {
            CrashReporter.report(e, ReflectUtils::class.java)
            null
        }

        return fieldClass
    }

    /*
    Invoke the given method passing args. Return the value returned by the
    method or null if none.
    Return null if the method cannot be invoked; any other exception is reported.
    */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        // A null result can mean the method returned null, returned void, failed, or that
        // reporting has switched this off.
        if (CrashReporter.isReported(ReflectUtils::class.java))
            return null

        try {
            // If obj is not an instance of clazz, the ClassCastException reaches the outer catch
            // and is reported.
            val castedObj = if (obj != null)
                clazz.cast(obj)
            else
                obj

            // Exceptions thrown inside the invoked method arrive wrapped in
            // InvocationTargetException and are dropped without a report.
            val returnValue = try {
                method.invoke(castedObj, *args)
            }
            catch (e: IllegalAccessException) {
                // Method could not be invoked -> ignore
                null
            }
            catch (e: InvocationTargetException) {
                // Method could not be invoked -> ignore
                null
            }

            return returnValue
        }
        catch (e: Throwable) {
            CrashReporter.report(e, ReflectUtils::class.java)
            return null
        }
    }
}
