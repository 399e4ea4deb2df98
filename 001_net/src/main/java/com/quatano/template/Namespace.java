/*
 * Holds the variables a template reads, as a table from names to either a String or a Vector of
 * child namespaces. define turns each value into entries according to its type: flags, numbers,
 * strings, maps, bean getters, and vectors whose elements each become a child namespace linked
 * back to this one. _put and clear store and remove a name under the keys the case and naming
 * options give, and lookup and lookupIterator read with the same lowercasing. The four options are
 * fixed at construction and copied into every child, so a whole tree of loop namespaces follows
 * one set of rules.
 */
package com.quatano.template;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* ====================================================================
 * Name:         Namespace.java
 * Description:  The Namespace maintains a context for a Template
 *               which stores variable names and values and provides
 *               means for variable assignment, definition and
 *               inheriting this context.
 * ====================================================================
 */

class Namespace {

	// ================================================================
	// Instance variables.
	// ================================================================
	private Hashtable _hashtable;
	/**
	 * Caches, per Class, the {Method, property name} pairs that defineAsBean found, so getter
	 * reflection runs once per class in this namespace.
	 */
	private Hashtable _classes;
	/**
	 * Set only on child namespaces made for Vector elements; lookup falls back to it only when
	 * _globalVars is on.
	 */
	private Namespace _parent;
	private boolean _caseInsensitive;
 	/**
 	 * When on, each name is stored under both an upper camel case form and an underscore form (see
 	 * _put).
 	 */
 	private boolean _sloppyNaming;
	private boolean _globalVars;
	/**
	 * When on, each Vector element's namespace gets __index__, __first__ and the other position
	 * entries.
	 */
	private boolean _loopContext;

	/**
	 * Matches getter names such as getTitle and captures the part after get; it needs an upper
	 * case letter plus at least one more letter or digit, so getX alone does not match.
	 */
	private static final Pattern PROPERTY_REGEX = Pattern.compile("^get([A-Z][a-zA-Z0-9]+)$");

	// ================================================================
	// Constructors.
	// ================================================================
	public Namespace(boolean caseInsensitive,
			 boolean sloppyNaming,
			 boolean globalVars,
			 boolean loopContext) {
		_caseInsensitive = caseInsensitive;
		_sloppyNaming = sloppyNaming;
		_globalVars= globalVars;
		_loopContext = loopContext;
		_hashtable = new Hashtable();
		_classes =  new Hashtable();
	}

	// ================================================================
	// Public API.
	// ================================================================
	public void clear() { _hashtable.clear(); }
	/**
	 * Removes the keys that _put stores for the name, so a flag defined under either naming style
	 * or case is gone.
	 */
	public void clear(String name) {
		// Example with both options on: "pageTitle" gives n1 "PageTitle" and n2 "page_title",
		// which are removed as "pagetitle" and "page_title".
		if (_sloppyNaming) {
			String n1 = id2java(name);
			String n2 = java2id(n1);
			if (_caseInsensitive) { n1 = n1.toLowerCase(); n2 = n2.toLowerCase(); }
			_hashtable.remove(n1);
			_hashtable.remove(n2);
		} else if (_caseInsensitive)
			_hashtable.remove(name.toLowerCase());
		else _hashtable.remove(name);
	}

	public void define(String name, Object value) {
		// Null names are for anonymous elements (i.e. loops).
		if (name == null && (value instanceof String || value instanceof Vector))
			throw new IllegalArgumentException("Can't define String or Vector with null name");
		else if (value instanceof Vector) {
			// The empty Vector is stored under the name first and then filled with one child
			// namespace per element. Each element is defined into its child with a null name, so a
			// Map element's keys or a bean's getters become the child's own variables, while a
			// String or Vector element fails the null-name check.
			Vector values = (Vector)value;
			Vector vector = new Vector();
			_put(name, vector);
			int size = values.size();
			int i = 0;
			Iterator it = values.iterator();
			while (it.hasNext()) {
				// Children copy all four options, so names inside loops follow the same rules as
				// outside.
				Namespace n = new Namespace(_caseInsensitive, _sloppyNaming, _globalVars, _loopContext);
				Object element = it.next();
				n.define(null, element);
				n.setParent(this);
				if (_loopContext) {
					// The padding has as many zeroes as the list size has digits: for 12 elements
					// it is "00", so __pindex__ runs from 00 to 11.
					int totalDigits = Integer.toString(size).length();
					StringBuffer buf = new StringBuffer();
					for (int j=0; j < totalDigits; j++)
						buf.append("0");
					String zeroes = buf.toString();
					_makeLoopContextVariables(n, i, values.size(), zeroes);
				}
				vector.add(n);
				i++;
			}
			// Returning here keeps the Vector from also reaching the bean fallback below.
			return;
		} else {
			// The type checks below are not exclusive, and only a String skips defineAsBean at the
			// end. A true flag is stored as the empty string, which lookup returns as non-null,
			// while false removes the name, so conditionals test presence and not value.
			if (value instanceof Boolean) {
				Boolean b = (Boolean)value;
				if (b.booleanValue()) _put(name, "");
				else clear(name);
			}
			if ((value instanceof Short)    ||
			    (value instanceof Integer)  ||
			    (value instanceof Long)     ||
			    (value instanceof BigInteger) ||
			    (value instanceof Float)    ||
			    (value instanceof Double)   ||
			    (value instanceof BigDecimal)) {
				// Numbers are stored as their toString text, so Integer 42 becomes "42".
				_put(name, value+"");
			}
			// Map keys are cast to String and defined without any prefix from name, so a
			// non-String key throws ClassCastException.
			if (value instanceof Map) {
				Map map = (Map)value;
				Iterator it = map.keySet().iterator();
				while (it.hasNext()) {
					String key = (String)it.next();
					Object val = map.get(key);
					define(key, val);
				}
			}
			if (value instanceof String) {
				_put(name, value);
			} else defineAsBean(name, value);
		}
	}

	/**
	 * Defines one variable per getter, named name.Property, or just Property under a null name,
	 * holding the toString text of the getter's result; for name "user" and getEmail that is
	 * "user.Email".
	 */
	private void defineAsBean(String name, Object value) {
		if (value == null) return;
		Class c = value.getClass();
		Vector properties = (Vector)_classes.get(c);
		// On the first sight of a class, its public methods are scanned for no-argument getX
		// methods other than getClass, and the result is cached.
		if (properties == null) {
			properties = new Vector();
			_classes.put(c, properties);
			Method[] method = c.getMethods();
			for (int i=0; i < method.length; i++) {
				String methodName = method[i].getName();
				Matcher m = PROPERTY_REGEX.matcher(methodName);
				if (m.matches()
				&& !m.group(1).equals("Class")
				&& method[i].getParameterTypes().length == 0) {
					String propName = m.group(1);
					Object[] methodAndName = {method[i], propName};
					properties.add(methodAndName);
				}
			}
		}
		Iterator it = properties.iterator();
		while (it.hasNext()) {
			Object[] methodAndName = (Object[])it.next();
			Method method = (Method)methodAndName[0];
			String methodName = (String)methodAndName[1];
			// A getter that throws, returns null (toString then throws NullPointerException) or
			// cannot be invoked is skipped silently, and the remaining getters still run.
			try {
				String varName = (name == null) ? methodName : (name+"."+methodName);
				String varValue = ((method.invoke(value, new Object[]{})).toString());
				// define on a String goes through _put, so the value is stored under the
				// option-dependent key forms.
				define(varName, varValue);
			} catch (IllegalAccessException iae) {
			} catch (IllegalArgumentException iae) {
			} catch (InvocationTargetException ite) {
			} catch (NullPointerException npe) {
			} catch (ExceptionInInitializerError eie) {
			}
		}
	}

	/**
	 * Only lowercasing is applied here and no naming conversion; sloppy naming still resolves
	 * because _put stored both forms. A missing name falls back to the parent only when global
	 * variables are on. A Vector yields its size as text, so an empty list returns "0", which
	 * counts as set for tmpl_if.
	 */
	public String lookup(String name) {
		if (_caseInsensitive) name = name.toLowerCase();
		Object value = _hashtable.get(name);
		if (value == null)
			return (_globalVars && _parent != null) ? _parent.lookup(name) : null;
		else if (value instanceof Vector)
			return (((Vector)value).size()) + "";
		else if (value instanceof String)
			return (String)value;
		else
			throw new IllegalStateException("INTERNAL ERROR: Don't know how to lookup an object of type " + value.getClass().getName());
	}

	/**
	 * Returns null for a missing name, a String, or an empty Vector, which makes Each render its
	 * else branch; unlike lookup, it never consults the parent.
	 */
	public Vector lookupIterator(String name) {
		if (_caseInsensitive) name = name.toLowerCase();
		Object value = _hashtable.get(name);
		if (value == null || value instanceof String)
			return null;
		else if (value instanceof Vector) {
			Vector vector = (Vector)value;
			return vector.size() > 0 ? vector : null;
		} else
			throw new IllegalStateException("INTERNAL ERROR: Don't know how to return an iterator of type " + value.getClass().getName());
	}

	// ================================================================
	// Private abstractions.
	// ================================================================
	private void _put(String name, Object value) {
		// With sloppy naming, "first-name" is stored as "FirstName" and "first_name", or as
		// "firstname" and "first_name" when case insensitive.
		if (_sloppyNaming) {
			String n1 = id2java(name);
			String n2 = java2id(n1);
			if (_caseInsensitive) { n1 = n1.toLowerCase(); n2 = n2.toLowerCase(); }
			_hashtable.put(n1, value);
			_hashtable.put(n2, value);
		} else if (_caseInsensitive)
			_hashtable.put(name.toLowerCase(), value);
		else _hashtable.put(name, value);
	}

	private void setParent(Namespace ns) { _parent = ns; }

	/**
	 * Writes straight into the child's table, bypassing _put, so these names keep their exact form
	 * whatever the options are. __index__ counts from 1 and __zindex__ from 0. A single-element
	 * list gets __first__, __last__ and __outer__ but not __inner__.
	 */
	private static void _makeLoopContextVariables(Namespace ns, int i, int size, String padding) {
		ns._hashtable.put("__index__", (i+1)+"");
		ns._hashtable.put("__zindex__", i+"");
		String zp = padding+i;
		ns._hashtable.put("__pindex__",
			zp.substring(zp.length()-padding.length(), zp.length()));
		// Position flags.
		if (i  == 0) {
			ns._hashtable.put("__first__", "");
			ns._hashtable.put("__outer__", ""); }
		if (i == (size-1)) {
			ns._hashtable.put("__last__", "");
			ns._hashtable.put("__outer__", ""); }
		if (i != 0 && i != (size-1)) {
			ns._hashtable.put("__inner__", ""); }
		// Parity follows the 1-based index, so the first element is __odd__ and the second
		// __even__.
		if ((i+1) % 2 == 0) ns._hashtable.put("__even__", "");
		else ns._hashtable.put("__odd__", "");
	}
	
	// ================================================================
	// ID-to/from-java methods.
	// ================================================================
	private static String id2java(String s) { return id2java(s, true); }
	// Convert an underscore, dash or space separated name
	// to a camel case id with an upper or lower case first letter.
	private static String id2java(String s, boolean globalName) {
		if (s == null || s.equals("")) return "";
		StringBuffer javaname = new StringBuffer();
		// If it is already camelCase then use it as is.
		if (    (s.indexOf(' ') < 0)
		     && (s.indexOf('_') < 0)
		     && (s.indexOf('-') < 0) )
			javaname.append(s);
		else {
			// Separators are dropped, the first letter and each letter after a separator are upper
			// cased, and all others are lower cased, so "MY_title" becomes "MyTitle".
			boolean nextIsCap = true;
			for (int i=0; i < s.length(); i++) {
				String ch = String.valueOf(s.charAt(i));
				if (ch.equals("_") || ch.equals(" ") || ch.equals("-")) nextIsCap = true;
				else {
					if (nextIsCap) {
						javaname.append(ch.toUpperCase());
						nextIsCap = false; }
					else
						javaname.append(ch.toLowerCase());
				}
			}
		}
		// Every call in this class goes through the one-argument form, which passes true, so
		// results start upper case.
		if (globalName) {
			String firstChar = String.valueOf(javaname.charAt(0));
			javaname.setCharAt(0, firstChar.toUpperCase().charAt(0));
		} else {
			String firstChar = String.valueOf(javaname.charAt(0));
			javaname.setCharAt(0, firstChar.toLowerCase().charAt(0));
		}
		return javaname.toString();
	}

	/**
	 * Adds an underscore before each upper case letter after the start and lowercases everything.
	 * Text up to and including the first dot is copied as is before the final lowercasing, so
	 * "user.EmailAddress" becomes "user.email_address".
	 */
	public static String java2id(String s) {
		if (s == null || s.equals("")) return "";
		StringBuffer name = new StringBuffer();
		int firstChar = 0;
		int firstDotIndex = s.indexOf(".");
		if (firstDotIndex > -1) {
			name.append(s.substring(0, firstDotIndex+1));
			firstChar = firstDotIndex+1;
		}
		for (int i=firstChar; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (Character.isUpperCase(ch) && i != firstChar)
				name.append("_");
			name.append(String.valueOf(ch).toLowerCase());
		}
		return name.toString().toLowerCase();
	}

}
