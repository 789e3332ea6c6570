/*
 * Holds one comment's email, token, user id and name as Strings, plus an int level and a boolean
 * enabled that read 0 and false until their setters run.
 */
package in.ralnedex.artofliving.model;

/**
 * One comment of a Facebook post. Filled by FacebookPostParser.
 */
public class Settings {

	private String email;
	private String token;
	private String userId;
	private String name;
	private int level;
	private boolean enabled;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
