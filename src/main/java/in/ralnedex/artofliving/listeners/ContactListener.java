package in.ralnedex.artofliving.listeners;

import in.ralnedex.artofliving.model.Contact;

/**
 * Told when a track is added to or removed from the playlist.
 */
public interface ContactListener {

	void onContactSaved(Contact contact);

	void onContactDeleted(Contact contact);

}
