package de.javasoft.docking.controls;

import de.javasoft.docking.JYDockingPort;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the perspectives, builds them through the factory on first use and lays them into the
 * root docking port of a window. Stored perspectives are an XML file named by the persistence key
 * in the folder ".jydocking" of the user's home.
 */
public class PerspectiveManager implements IPerspectiveManager {

    public static final String DEFAULT_PERSISTENCE_KEY = "perspectives.xml";

    static final PerspectiveManager INSTANCE = new PerspectiveManager();

    private static String currentPerspectiveID;

    private final Map<String, Perspective> perspectives = new LinkedHashMap<String, Perspective>();
    private final Set<Window> persistingWindows = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
    private IPerspectiveFactory factory;
    private String persistenceKey = DEFAULT_PERSISTENCE_KEY;
    private boolean autoPersist = true;

    private PerspectiveManager() {
    }

    /**
     * Makes the perspective of that id the current one, or none for null. The flag is kept for
     * callers; the id is taken either way.
     */
    public static void setCurrentPerspectiveID(String id, boolean persist) {
        currentPerspectiveID = id;
    }

    public static String getCurrentPerspectiveID() {
        return currentPerspectiveID;
    }

    /**
     * Keeps the layout of the window's root port in the current perspective, then lays the
     * perspective of that id into the port and makes it current. With reset the factory builds it
     * anew, else its last layout comes back. Nothing changes for an unknown id.
     */
    public static void loadPerspective(String id, Window window, boolean reset) {
        INSTANCE.load(id, window, reset);
    }

    private void load(String id, Window window, boolean reset) {
        JYDockingPort port = DockingManager.findPort(window);
        if (port == null)
            return;
        Perspective perspective = getPerspective(id, reset);
        if (perspective == null)
            return;
        keepLayout(port);
        currentPerspectiveID = id;
        DockingManager.lay(port, perspective);
    }

    /**
     * Replaces the current perspective by the layout of the port, unless the port is empty.
     */
    private void keepLayout(JYDockingPort port) {
        Perspective current = getCurrentPerspective();
        if (port.getComponentCount() == 0 || current == null)
            return;
        Perspective perspective = new Perspective(current.getID(), current.getName());
        DockingManager.addLayout(port, perspective);
        if (!perspective.entries.isEmpty())
            perspectives.put(perspective.getID(), perspective);
    }

    public void setFactory(IPerspectiveFactory factory) {
        this.factory = factory;
    }

    public IPerspectiveFactory getFactory() {
        return factory;
    }

    public void setPersistenceKey(String key) {
        persistenceKey = key;
    }

    public String getPersistenceKey() {
        return persistenceKey;
    }

    /**
     * While on, a window whose perspectives are restored from the stored file stores them again
     * when the user closes it. The flag is read at the restore.
     */
    public void setAutoPersist(boolean autoPersist) {
        this.autoPersist = autoPersist;
    }

    public List<Perspective> getPerspectives() {
        return new ArrayList<Perspective>(perspectives.values());
    }

    public Perspective getPerspective(String id) {
        return getPerspective(id, false);
    }

    /**
     * With build the factory makes the perspective even when one is kept.
     */
    Perspective getPerspective(String id, boolean build) {
        if (id == null)
            return null;
        Perspective perspective = build ? null : perspectives.get(id);
        if (perspective == null && factory != null) {
            perspective = factory.getPerspective(id);
            if (perspective != null)
                perspectives.put(id, perspective);
        }
        return perspective != null ? perspective : perspectives.get(id);
    }

    public void removePerspective(Perspective perspective) {
        perspectives.remove(perspective.getID());
    }

    public Perspective getCurrentPerspective() {
        return currentPerspectiveID == null ? null : perspectives.get(currentPerspectiveID);
    }

    /**
     * The stored perspectives replace those of the same id, and the stored current id applies
     * when none is set. Nothing stored, or a file that cannot be read, changes nothing.
     */
    public void restorePerspectives(final Window window, boolean loadPersisted) {
        JYDockingPort port = DockingManager.findPort(window);
        if (port == null)
            return;
        if (loadPersisted) {
            if (autoPersist && persistingWindows.add(window)) {
                window.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        try {
                            storePerspectives(window, persistenceKey);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            if (!read(persistenceKey))
                return;
        }
        Perspective perspective = getPerspective(currentPerspectiveID);
        if (perspective != null)
            DockingManager.lay(port, perspective);
    }

    public void storePerspectives(Window window, String key) throws IOException {
        JYDockingPort port = DockingManager.findPort(window);
        if (port != null)
            keepLayout(port);
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("perspectives");
            if (currentPerspectiveID != null)
                root.setAttribute("current", currentPerspectiveID);
            doc.appendChild(root);
            for (Perspective perspective : perspectives.values()) {
                Element p = doc.createElement("perspective");
                p.setAttribute("id", perspective.getID());
                p.setAttribute("name", perspective.getName());
                root.appendChild(p);
                for (Perspective.Entry entry : perspective.entries) {
                    Element d = doc.createElement("dockable");
                    d.setAttribute("id", entry.id);
                    if (entry.relativeTo != null) {
                        d.setAttribute("relativeTo", entry.relativeTo);
                        d.setAttribute("region", entry.region);
                        d.setAttribute("ratio", String.valueOf(entry.ratio));
                    }
                    if (entry.side != 0)
                        d.setAttribute("side", String.valueOf(entry.side));
                    p.appendChild(d);
                }
            }
            File file = getFile(key);
            file.getParentFile().mkdirs();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(file));
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }

    static File getFile(String key) {
        return new File(new File(System.getProperty("user.home"), ".jydocking"), key);
    }

    /**
     * Reads the perspectives stored under key; false when there are none.
     */
    private boolean read(String key) {
        File file = getFile(key);
        if (!file.isFile())
            return false;
        Element root;
        List<Perspective> stored = new ArrayList<Perspective>();
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            NodeList list = root.getElementsByTagName("perspective");
            for (int i = 0; i < list.getLength(); i++) {
                Element p = (Element) list.item(i);
                Perspective perspective = new Perspective(p.getAttribute("id"), p.getAttribute("name"));
                NodeList dockables = p.getElementsByTagName("dockable");
                for (int j = 0; j < dockables.getLength(); j++) {
                    Element d = (Element) dockables.item(j);
                    String relativeTo = d.hasAttribute("relativeTo") ? d.getAttribute("relativeTo") : null;
                    float ratio = relativeTo != null ? Float.parseFloat(d.getAttribute("ratio")) : 0;
                    int side = d.hasAttribute("side") ? Integer.parseInt(d.getAttribute("side")) : 0;
                    perspective.entries.add(new Perspective.Entry(d.getAttribute("id"), relativeTo,
                            relativeTo != null ? d.getAttribute("region") : null, ratio, side));
                }
                stored.add(perspective);
            }
        } catch (Exception e) {
            return false;
        }
        for (Perspective perspective : stored)
            perspectives.put(perspective.getID(), perspective);
        if (currentPerspectiveID == null && root.hasAttribute("current"))
            currentPerspectiveID = root.getAttribute("current");
        return !stored.isEmpty();
    }
}
