package com.quatevik.android.sdk;

import com.ellaza.android.net.NetLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射调用的辅助类。找不到可用的方法或构造方法、或调用失败时返回 null，不抛出异常。
 */
public class ReflectUtils {

	/**
	 * 调用类中名为 name、参数个数与 args 相同并能接受 args 的公共静态方法，返回其结果。
	 */
	public static Object invokeStatic(Class<?> cls, String name, Object... args) {
		// getMethods also returns inherited public methods, in no fixed order; with several
		// matching overloads, the first one that accepts args wins.
		for (Method method : cls.getMethods()) {
			if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
					&& method.getParameterTypes().length == args.length) {
				try {
					// IllegalArgumentException only signals a type mismatch. An exception thrown
					// by the method itself arrives as InvocationTargetException and ends the
					// search with null.
					return method.invoke(null, args);
				} catch (IllegalArgumentException e) {
					// 参数类型不符，尝试下一个同名方法
				} catch (Exception e) {
					if (NetLog.isEnabled()) {
						NetLog.log("ReflectUtils", "invokeStatic " + cls.getName() + "." + name + " err:", e);
					}
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * 用参数个数与 args 相同并能接受 args 的公共构造方法创建实例。
	 */
	public static Object newInstance(Class<?> cls, Object... args) {
		for (Constructor<?> constructor : cls.getConstructors()) {
			if (constructor.getParameterTypes().length == args.length) {
				try {
					// An abstract class fails here with InstantiationException, and a throwing
					// constructor with InvocationTargetException; both return null.
					return constructor.newInstance(args);
				} catch (IllegalArgumentException e) {
					// 参数类型不符，尝试下一个构造方法
				} catch (Exception e) {
					if (NetLog.isEnabled()) {
						NetLog.log("ReflectUtils", "newInstance " + cls.getName() + " err:", e);
					}
					return null;
				}
			}
		}
		return null;
	}
}
