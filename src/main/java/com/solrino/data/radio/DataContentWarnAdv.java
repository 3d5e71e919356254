/*
 * Holds an optional idea_id, the plan_id, living_room and user ids, a warmAdvPos code that picks
 * the slot, and optional page and location numbers. Accessors are plain reads and writes, and
 * toString builds a short log line.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataContentWarnAdv implements BaseData {
	/**
	 * idea_id, page and location are boxed and may be null, while plan_id, living_room, user and
	 * warmAdvPos are primitives that default to 0.
	 */
	@Nullable
    private Long idea_id;
    private long plan_id;
    private long living_room;
    private long user;
    private int warmAdvPos; //判断走哪个点位
    @Nullable
    private Integer page;
	@Nullable
	private Integer location;

	@Nullable
	public final Long getIdea_id() {
		return idea_id;
	}

	public final long getPlan_id() {
		return plan_id;
	}

	public final long getLiving_room() {
		return living_room;
	}

	public final long getUser() {
		return user;
	}

	public final int getWarmAdvPos() {
		return warmAdvPos;
	}

	@Nullable
	public final Integer getPage() {
		return page;
	}

	@Nullable
	public final Integer getLocation() {
		return location;
	}

	public final void setIdea_id(@Nullable Long idea_id) {
		this.idea_id = idea_id;
	}

	public final void setPlan_id(long plan_id) {
		this.plan_id = plan_id;
	}

	public final void setLiving_room(long living_room) {
		this.living_room = living_room;
	}

	public final void setUser(long user) {
		this.user = user;
	}

	public final void setWarmAdvPos(int warmAdvPos) {
		this.warmAdvPos = warmAdvPos;
	}

	public final void setPage(@Nullable Integer page) {
		this.page = page;
	}

	public final void setLocation(@Nullable Integer location) {
		this.location = location;
	}

	@Override
	@NotNull
	public String toString() {
		// Lists only plan_id, living_room, user, warmAdvPos and location, so idea_id and page
		// never appear; a null location prints as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("DataContentWarnAdv(");
		sb.append("plan_id=").append(this.plan_id);
		sb.append(", ");
		sb.append("living_room=").append(this.living_room);
		sb.append(", ");
		sb.append("user=").append(this.user);
		sb.append(", ");
		sb.append("warmAdvPos=").append(this.warmAdvPos);
		sb.append(", ");
		sb.append("location=").append(this.location);
		sb.append(')');
		return sb.toString();
	}
}
