/*
 * Stores playlist tracks and favourite stories in two SQLite tables, each keyed by one text field,
 * and hands them back as model lists ordered by rowid, which is insertion order. Inserts replace a
 * row with the same key, deletes match the key exactly, and the id-only readers share one query
 * helper that reads a single column. Each call opens the database through SQLiteOpenHelper on
 * demand, and every cursor is closed in a finally block even when a getter throws.
 */
package in.ralnedex.artofliving.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.ralnedex.artofliving.model.Article;
import in.ralnedex.artofliving.model.Contact;

import java.util.ArrayList;

/**
 * Keeps the playlist (tracks keyed by Contact.getEmail()) and the favourite stories (keyed by
 * Article.getTitle()) in SQLite.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "artofliving.db";
	/**
	 * Raising this runs onUpgrade, which drops and recreates both tables, so the saved tracks and
	 * favourites on that device are lost.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_PLAYLIST = "playlist";
	private static final String TABLE_FAVORITES = "favorites";

	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_ZIP = "zip";
	private static final String KEY_COUNTRY = "country";
	private static final String KEY_PHONE = "phone";

	private static final String KEY_TITLE = "title";
	private static final String KEY_AUTHOR = "author";
	private static final String KEY_DATE = "date";
	private static final String KEY_IMAGE_URL = "image_url";
	private static final String KEY_BODY = "body";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The playlist columns carry Contact field names; id holds the contact's email, and that
		// email is the primary key.
		db.execSQL("CREATE TABLE " + TABLE_PLAYLIST + " (" + KEY_ID + " TEXT PRIMARY KEY, "
				+ KEY_NAME + " TEXT, " + KEY_ZIP + " TEXT, " + KEY_COUNTRY + " TEXT, "
				+ KEY_PHONE + " TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (" + KEY_TITLE + " TEXT PRIMARY KEY, "
				+ KEY_AUTHOR + " TEXT, " + KEY_DATE + " TEXT, " + KEY_IMAGE_URL + " TEXT, "
				+ KEY_BODY + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYLIST);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
		onCreate(db);
	}

	/**
	 * Adds the track, or replaces the row that has the same id.
	 */
	public void insertPlaylistAudio(Contact contact) {
		ContentValues values = new ContentValues();
		// The email is the key: adding a track whose email is already stored replaces that row
		// instead of adding a second one.
		values.put(KEY_ID, contact.getEmail());
		values.put(KEY_NAME, contact.getName());
		values.put(KEY_ZIP, contact.getZip());
		values.put(KEY_COUNTRY, contact.getCountry());
		values.put(KEY_PHONE, contact.getPhone());
		// CONFLICT_REPLACE deletes the old row and inserts a new one, so the re-added track gets a
		// new rowid and moves to the end of the rowid order; with tracks a and b stored, adding a
		// again reads back as b, a.
		getWritableDatabase().insertWithOnConflict(TABLE_PLAYLIST, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deletePlaylistAudio(String id) {
		// The id is bound as a parameter, and an id with no matching row deletes nothing.
		getWritableDatabase().delete(TABLE_PLAYLIST, KEY_ID + " = ?", new String[] { id });
	}

	public void emptyPlaylist() {
		// A null where clause deletes every row of the playlist table and leaves favourites alone.
		getWritableDatabase().delete(TABLE_PLAYLIST, null, null);
	}

	/**
	 * The saved tracks in the order they were added; empty when there are none.
	 */
	public ArrayList<Contact> getAllMediaPlaylist() {
		ArrayList<Contact> tracks = new ArrayList<Contact>();
		Cursor cursor = getReadableDatabase().query(TABLE_PLAYLIST, null, null, null, null, null,
				"rowid");
		try {
			while (cursor.moveToNext()) {
				Contact contact = new Contact();
				// getColumnIndexOrThrow throws IllegalArgumentException if a column is missing;
				// the columns read here are the ones onCreate makes.
				contact.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));
				contact.setName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)));
				contact.setZip(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ZIP)));
				contact.setCountry(cursor.getString(cursor.getColumnIndexOrThrow(KEY_COUNTRY)));
				contact.setPhone(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PHONE)));
				tracks.add(contact);
			}
		} finally {
			cursor.close();
		}
		return tracks;
	}

	/**
	 * The ids of the saved tracks; empty when there are none.
	 */
	public ArrayList<String> getPlaylist() {
		return getIds(TABLE_PLAYLIST, KEY_ID);
	}

	/**
	 * Adds the story, or replaces the row that has the same title.
	 */
	public void insertFavoriteStory(Article story) {
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, story.getTitle());
		values.put(KEY_AUTHOR, story.getAuthor());
		values.put(KEY_DATE, story.getDate());
		values.put(KEY_IMAGE_URL, story.getImageUrl());
		values.put(KEY_BODY, story.getBody());
		getWritableDatabase().insertWithOnConflict(TABLE_FAVORITES, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteFavoriteStory(String title) {
		getWritableDatabase().delete(TABLE_FAVORITES, KEY_TITLE + " = ?", new String[] { title });
	}

	/**
	 * The titles of the favourite stories; empty when there are none.
	 */
	public ArrayList<String> getFavoriteStoryIds() {
		return getIds(TABLE_FAVORITES, KEY_TITLE);
	}

	/**
	 * The favourite stories in the order they were added, or null when there are none.
	 */
	public ArrayList<Article> getFavorites() {
		ArrayList<Article> stories = new ArrayList<Article>();
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITES, null, null, null, null, null,
				"rowid");
		try {
			while (cursor.moveToNext()) {
				Article story = new Article();
				story.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)));
				story.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(KEY_AUTHOR)));
				story.setDate(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DATE)));
				story.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE_URL)));
				story.setBody(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BODY)));
				stories.add(story);
			}
		} finally {
			cursor.close();
		}
		// Unlike getAllMediaPlaylist and the id readers, which give an empty list, this gives null
		// when there are no rows, so callers need a null check.
		return stories.isEmpty() ? null : stories;
	}

	/**
	 * Queries only the key column, ordered by rowid, which is why column index 0 is that key; both
	 * tables use it.
	 */
	private ArrayList<String> getIds(String table, String key) {
		ArrayList<String> ids = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().query(table, new String[] { key }, null, null, null,
				null, "rowid");
		try {
			while (cursor.moveToNext())
				ids.add(cursor.getString(0));
		} finally {
			cursor.close();
		}
		return ids;
	}

}
