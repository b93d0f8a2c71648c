#!/usr/bin/env bash
# Runs a battle in Robocode, the host that loads the robot: ./battle.sh [rounds] [opponents]
set -e
cd "$(dirname "$0")"
rounds=${1:-10}
opponents=${2:-sample.SpinBot}
home=target/robocode
mvn -B -q package -DskipTests
mvn -B -q dependency:copy-dependencies -DincludeScope=test -DoutputDirectory="$home/libs"
mkdir -p "$home/robots" "$home/battles"
cp -r target/classes/lormenia "$home/robots/"
(cd "$home/robots" && jar xf ../libs/robocode.samples-*.jar sample)
cat > "$home/battles/entangled.battle" <<BATTLE
robocode.battle.numRounds=$rounds
robocode.battleField.width=800
robocode.battleField.height=600
robocode.battle.selectedRobots=lormenia.Entangled*,$opponents
BATTLE
rm -f "$home/robots/lormenia/Entangled.data/exceptions"
cd "$home"
java -Xmx512M -cp 'libs/*' -Djava.security.manager=allow \
  --add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED \
  --add-opens=java.base/java.lang.reflect=ALL-UNNAMED \
  --add-opens=java.desktop/sun.awt=ALL-UNNAMED \
  robocode.Robocode -battle battles/entangled.battle -nodisplay -nosound -results results.txt
cat results.txt
