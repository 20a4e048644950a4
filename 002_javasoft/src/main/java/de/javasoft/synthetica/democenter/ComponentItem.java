/*
 * Holds the attributes of one explorer entry read from XML and instantiates the class it names by
 * reflection. ComponentExplorer reads the package-private fields directly as well as through the
 * getters, and toString supplies the tree label.
 */
package de.javasoft.synthetica.democenter;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;

public class ComponentItem {
	
	public static enum ItemState {NORMAL, NEW, UPDATED};
	
	String name;
	String infoLocation;
	String componentClassName;
	String sourceLocation;
	boolean useScrollPane;
	ItemState itemState;
	String toolTipText;
	
	public ComponentItem(String name, String infoLocation, String componentClassName, String sourceLocation, boolean useScrollPane, ItemState itemState, String toolTipText){
		this.name = name;
		this.infoLocation = infoLocation;
		this.componentClassName = componentClassName;
		this.sourceLocation = sourceLocation;
		this.useScrollPane = useScrollPane;
		this.itemState = itemState;
		this.toolTipText = toolTipText;
	}

	public String getName() { return name; }
	public String getInfoLocation() { return infoLocation; }
	public String getComponentClassName() { return componentClassName; }
	public String getSourceLocation() { return sourceLocation; }
	public boolean getUseScrollPane() { return useScrollPane; }
	public ItemState getState() { return itemState; }
	public String getToolTipText() { return toolTipText; }
	
	
	public JComponent createComponent() throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedClassVersionError, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException{
		// getDeclaredConstructor finds the no-argument constructor of any access, but newInstance
		// throws IllegalAccessException when it is not accessible, and the cast fails for a class
		// that is not a JComponent.
		return (JComponent)Class.forName(componentClassName).getDeclaredConstructor().newInstance();
	}
	
	public Window createWindow() throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException{
		// Same reflective creation, cast to Window instead; the window is set to stay above other
		// windows.
		Window w =(Window)Class.forName(componentClassName).getDeclaredConstructor().newInstance();
		w.setAlwaysOnTop(true);
		return w;
	}
	
	/**
	 * JTree uses the user object's toString as the cell text, so the entry's name is what the
	 * explorer shows.
	 */
	public String toString() {
		return getName();
	}
}
