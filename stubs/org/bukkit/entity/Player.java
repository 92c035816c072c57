// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Player {
    float walkSpeed = 0.2f;

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }
}
