package de.javasoft.widgets.util;

import de.javasoft.widgets.ui.UIValue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.lang.reflect.Field;

import javax.swing.JComponent;

public class WidgetUtils {

	private WidgetUtils() {
	}

	/**
	 * Sets a property kept in a {@link UIValue} field of the component and fires its change. The
	 * holder may be passed as null before its lazy getter has created it: it is then read from the
	 * component's field of the property's name.
	 */
	@SuppressWarnings("unchecked")
	public static <T> void setUIProperty(JComponent c, String property, UIValue<T> holder,
			T oldValue, T newValue, boolean setUIResource, boolean revalidate, boolean repaint) {
		if (holder == null) {
			holder = (UIValue<T>) readField(c, property);
		}
		if (!holder.set(newValue, setUIResource)) {
			return;
		}
		firePropertyChange(c, property, oldValue, newValue);
		if (revalidate) {
			c.revalidate();
		}
		if (repaint) {
			c.repaint();
		}
	}

	/**
	 * Component's own firePropertyChange for objects is protected: the listeners are called here.
	 */
	public static void firePropertyChange(JComponent c, String property, Object oldValue,
			Object newValue) {
		if (oldValue != null && oldValue.equals(newValue)) {
			return;
		}
		PropertyChangeEvent event = new PropertyChangeEvent(c, property, oldValue, newValue);
		for (PropertyChangeListener l : c.getPropertyChangeListeners()) {
			if (!(l instanceof PropertyChangeListenerProxy)) {
				l.propertyChange(event);
			}
		}
		for (PropertyChangeListener l : c.getPropertyChangeListeners(property)) {
			l.propertyChange(event);
		}
	}

	private static Object readField(Object o, String name) {
		for (Class<?> cl = o.getClass(); cl != null; cl = cl.getSuperclass()) {
			try {
				Field field = cl.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name + " in " + o.getClass().getName());
	}

}
