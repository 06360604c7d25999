package com.bt.util.logging;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * The tier of each project (properties "tier.&lt;projectID&gt;=&lt;tier&gt;") and the ID of each
 * system named in a PCK (properties "sysID.&lt;system&gt;=&lt;id&gt;"), read after each load
 * of the log handling properties.
 */
class TierTable {

	private static Hashtable tiers = new Hashtable();
	private static Hashtable sysIDs = new Hashtable();

	static void load() {
		Hashtable newTiers = new Hashtable();
		Hashtable newSysIDs = new Hashtable();
		Iterator i = LoggingFrameworkProperties.getPropertyNamesIterator();
		while (i != null && i.hasNext()) {
			String key = (String) i.next();
			if (key.startsWith("tier."))
				newTiers.put(key.substring(5), LoggingFrameworkProperties.get(key));
			else if (key.startsWith("sysID."))
				newSysIDs.put(key.substring(6), LoggingFrameworkProperties.get(key));
		}
		tiers = newTiers;
		sysIDs = newSysIDs;
	}

	/** The tier of the project, or the projectID itself when none is mapped. */
	static String getTier(String projectID) {
		String tier = projectID == null ? null : (String) tiers.get(projectID);
		return tier == null ? projectID : tier;
	}

	/** The ID of the system, or the system itself when none is mapped. */
	static String getSysID(String system) {
		String id = system == null ? null : (String) sysIDs.get(system);
		return id == null ? system : id;
	}
}
