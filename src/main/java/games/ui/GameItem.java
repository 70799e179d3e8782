/*
 * Immutable value type for one game entry, compared, hashed and printed by all seven of its
 * fields.
 */
package games.ui;

import kotlin.jvm.internal.Intrinsics;


public final class GameItem {
    public final String id;
    public final String name;
    public final String emoji;
    public final GameCategory category;
    public final boolean isHot;
    public final boolean isNew;
    public final boolean isComingSoon;

    /**
     * mask lets a caller have flags replaced by false: bit 16 clears isHot, bit 32 clears isNew
     * and bit 64 clears isComingSoon, and other bits are ignored. For example, mask 80 (16 + 64)
     * with isNew true yields isHot false, isNew true and isComingSoon false. No argument is
     * null-checked here.
     */
    public GameItem(String id, String name, String emoji, GameCategory category, boolean isHot, boolean isNew, boolean isComingSoon, int mask) {
        isHot = (mask & 16) != 0 ? false : isHot;
        isNew = (mask & 32) != 0 ? false : isNew;
        isComingSoon = (mask & 64) != 0 ? false : isComingSoon;
        this.id = id;
        this.name = name;
        this.emoji = emoji;
        this.category = category;
        this.isHot = isHot;
        this.isNew = isNew;
        this.isComingSoon = isComingSoon;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameItem)) {
            return false;
        }
        GameItem gameItem = (GameItem) other;
        // Strings are compared with null-tolerant equality, the category by identity and the
        // booleans by value. All seven fields must match.
        return Intrinsics.areEqual(this.id, gameItem.id) && Intrinsics.areEqual(this.name, gameItem.name) && Intrinsics.areEqual(this.emoji, gameItem.emoji) && this.category == gameItem.category && this.isHot == gameItem.isHot && this.isNew == gameItem.isNew && this.isComingSoon == gameItem.isComingSoon;
    }

    public final int hashCode() {
        // Folds the same seven fields as equals with multiplier 31, starting from id, so equal
        // items give equal hashes.
        return Boolean.hashCode(this.isComingSoon) + (Boolean.hashCode(this.isNew) + (Boolean.hashCode(this.isHot) + (this.category.hashCode() + (this.emoji.hashCode() + (this.name.hashCode() + this.id.hashCode() * 31) * 31) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GameItem(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", emoji=");
        sb.append(this.emoji);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", isHot=");
        sb.append(this.isHot);
        sb.append(", isNew=");
        sb.append(this.isNew);
        sb.append(", isComingSoon=");
        return sb.append(this.isComingSoon).append(")").toString();
    }
}
