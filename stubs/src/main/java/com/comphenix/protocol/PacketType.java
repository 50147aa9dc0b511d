// Stand-in for the ProtocolLib 5.4.0 API.
package com.comphenix.protocol;

public class PacketType {

    public static class Play {

        public static class Server {

            /**
             * Bare identity objects, unlike ProtocolLib's types with protocol, sender and id.
             */
            public static final PacketType SPAWN_ENTITY = new PacketType();
            public static final PacketType ENTITY_METADATA = new PacketType();
            public static final PacketType ENTITY_VELOCITY = new PacketType();
            public static final PacketType REL_ENTITY_MOVE = new PacketType();
            public static final PacketType ENTITY_TELEPORT = new PacketType();
            public static final PacketType ENTITY_POSITION_SYNC = new PacketType();
            public static final PacketType ENTITY_DESTROY = new PacketType();
        }
    }
}
