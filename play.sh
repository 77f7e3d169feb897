#!/bin/bash
# Starts the game as its users run it: builds the jar, starts the licence-server stand-in in the
# background, then opens the MicroEmulator window with the jar.
set -e
cd "$(dirname "$0")"
mvn -q -B package -DskipTests
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/emulator.cp
java stubs/LicenceServer.java &
server=$!
trap 'kill $server' EXIT
java -cp "$(cat target/emulator.cp)" org.microemu.app.Main target/game.jar
