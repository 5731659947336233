/*
 * Maps each pan, tilt, zoom, focus, preset and cruise action onto one numeric command, sent
 * through send with the controller's current speed and a zero third parameter. Continuous moves
 * and go call onCruiseStop before their command. cruise, cruiseByPosition and resetCruise set or
 * clear mIsCruising, which isCruising reports. The camera's return code is used only to decide
 * whether a cruise start counts; every other result is dropped.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.ptz.base.CommonPTZController;

/**
 * PTZ of one camera through the SDK's ptzControl command. Moves run until stop(); steps move one
 * notch. The speed goes along as the command's first parameter, a preset number as the second.
 */
public class JAPTZController extends CommonPTZController {

    /**
     * Action codes passed as the first argument of the camera's ptzControl.
     */
    public static final int CMD_UP = 0;
    public static final int CMD_DOWN = 1;
    public static final int CMD_LEFT = 2;
    public static final int CMD_RIGHT = 3;
    public static final int CMD_AUTO = 4;
    public static final int CMD_ZOOM_IN = 5;
    public static final int CMD_ZOOM_OUT = 6;
    public static final int CMD_FOCUS_FAR = 7;
    public static final int CMD_FOCUS_NEAR = 8;
    public static final int CMD_STEP_UP = 11;
    public static final int CMD_STEP_DOWN = 12;
    public static final int CMD_STEP_LEFT = 13;
    public static final int CMD_STEP_RIGHT = 14;
    public static final int CMD_STOP = 15;
    public static final int CMD_SET_PRESET = 28;
    public static final int CMD_CLEAR_PRESET = 29;
    public static final int CMD_GOTO_PRESET = 30;
    public static final int CMD_SELF_CHECK = 31;
    public static final int CMD_CRUISE_BY_POSITION = 32;
    public static final int CMD_RESET_CRUISE = 33;
    public static final int CMD_SELF_CHECK_LENS_LINKAGE = 34;

    private int send(int command, int param) {
        // param lands after the speed: addPreset(5) sends (28, speed, 5, 0).
        return mCamera.ptzControl(command, getSpeed(), param, 0);
    }

    @Override
    public void moveUp() {
        // Manual moves end the cruise state first; no stop command is sent before the move.
        onCruiseStop();
        send(CMD_UP, 0);
    }

    @Override
    public void moveDown() {
        onCruiseStop();
        send(CMD_DOWN, 0);
    }

    @Override
    public void moveLeft() {
        onCruiseStop();
        send(CMD_LEFT, 0);
    }

    @Override
    public void moveRight() {
        onCruiseStop();
        send(CMD_RIGHT, 0);
    }

    @Override
    public void stepUp() {
        // Steps leave the cruise state untouched.
        send(CMD_STEP_UP, 0);
    }

    @Override
    public void stepDown() {
        send(CMD_STEP_DOWN, 0);
    }

    @Override
    public void stepLeft() {
        send(CMD_STEP_LEFT, 0);
    }

    @Override
    public void stepRight() {
        send(CMD_STEP_RIGHT, 0);
    }

    @Override
    public void stop() {
        // Does not clear mIsCruising; only cruise(), resetCruise and the moves do that.
        send(CMD_STOP, 0);
    }

    @Override
    public void zoomIn() {
        send(CMD_ZOOM_IN, 0);
    }

    @Override
    public void zoomOut() {
        send(CMD_ZOOM_OUT, 0);
    }

    @Override
    public void focusNear() {
        send(CMD_FOCUS_NEAR, 0);
    }

    @Override
    public void focusFar() {
        send(CMD_FOCUS_FAR, 0);
    }

    /**
     * Starts the automatic cruise, or stops it when it is running.
     */
    @Override
    public void cruise() {
        // Toggle: when cruising it sends stop and clears the state whatever stop returns; a start
        // sets the flag only when the camera returns 0, so a failed start leaves it off.
        if (mIsCruising) {
            send(CMD_STOP, 0);
            onCruiseStop();
        } else if (send(CMD_AUTO, 0) == 0) {
            mIsCruising = true;
        }
    }

    @Override
    public void cruiseByPosition() {
        // Never clears the flag; calling it while cruising just sends the command again.
        if (send(CMD_CRUISE_BY_POSITION, 0) == 0) {
            mIsCruising = true;
        }
    }

    @Override
    public void resetCruise() {
        // The state is cleared even if the reset command fails.
        send(CMD_RESET_CRUISE, 0);
        onCruiseStop();
    }

    @Override
    public void selfCheck() {
        send(CMD_SELF_CHECK, 0);
    }

    @Override
    public void selfCheckLensLinkage() {
        send(CMD_SELF_CHECK_LENS_LINKAGE, 0);
    }

    @Override
    public void addPreset(int position) {
        send(CMD_SET_PRESET, position);
    }

    @Override
    public void removePreset(int position) {
        send(CMD_CLEAR_PRESET, position);
    }

    @Override
    public void go(int position) {
        // Going to a preset ends the cruise state, as manual moves do.
        onCruiseStop();
        send(CMD_GOTO_PRESET, position);
    }

    @Override
    public boolean isCruising() {
        return mIsCruising;
    }
}
