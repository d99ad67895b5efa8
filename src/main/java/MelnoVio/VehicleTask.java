/*
 * Steps the vehicle once per 60 ms tick of active play. During a jump or fall it calls updateJump
 * or updateFall; otherwise it cycles the riding frames 1 to 4. A pending lane change then
 * overrides the frame with 0 or 5 for that tick and clears its flag.
 */
package MelnoVio;

import java.util.TimerTask;

final class VehicleTask extends TimerTask {

    private Vehicle vehicle;

    public VehicleTask(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public final void run() {
        if (GameCanvas.beginGame && GameCanvas.adds && GameCanvas.sizeMatches) {
            if (vehicle.jumping) {
                vehicle.updateJump();
            } else if (vehicle.falling) {
                vehicle.updateFall();
            } else {
                // Any frame outside 1 to 3, such as 6 after a landing, goes back to 1.
                if (vehicle.frame < 4) {
                    vehicle.frame += 1;
                } else {
                    vehicle.frame = 1;
                }
            }
            if (vehicle.moveLeft) {
                vehicle.frame = 0;
                vehicle.moveLeft = false;
            } else if (vehicle.moveRight) {
                vehicle.frame = 5;
                vehicle.moveRight = false;
            }
        }
    }
}
