/*
 * Integer codes for message types, plus one callback that receives a type code together with its
 * message object.
 */
package app.message.constants;

public interface MessageTypes {

    int TYPE_ONE = 1;
    int TYPE_FOUR = 4;
    int TYPE_62 = 62;
    int TYPE_TWELVE = 12;
    int TYPE_200 = 200;
    int TYPE_106 = 106;
    int TYPE_105 = 105;
    int TYPE_EIGHT = 8;
    int TYPE_SEVEN = 7;
    int TYPE_SEVENTY = 70;
    int TYPE_109 = 109;

    void onMessage(int type, Object message);
}
