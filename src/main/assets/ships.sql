create table COUNTRIES (_id integer primary key, COUNTRY_NAME text, COUNTRY_NAME_RU text, FILENAME text, ABBR text, CODE3 text);
create table MMSICODE (MID integer, CODE2 text, CODE3 text);
create table SHIP_TYPES (_id integer primary key, SHIP_TYPE text, SHIP_TYPE_GROUP text, COLOR_GROUP integer);
create table ALL_FLEET (IMO_NO integer primary key, SHIP_NAME text, EX_NAMES text, MMSI integer, SHIP_TYPE_ID integer, FLAG_ID integer, REGISTER_ID text);
create table MORE (IMO_NO integer primary key, DATA text);
create table COMM (IMO_NO integer primary key, JSON text);
create table SISTERS (IMO_LINE text unique);
create table SHIPOWNERS (IMO_NO integer, ROLE integer, OWNER_NAME text, LOGO text, unique (IMO_NO, ROLE));
create table HISTORY (ID integer primary key, IMO_NO integer, H_TYPE integer, SINCE integer, H_VALUE text, unique (IMO_NO, H_TYPE, SINCE, H_VALUE));
create table LASTUPD (IMO_NO integer primary key, UPD integer);
create view SHOW_FLEET as select A.IMO_NO, A.SHIP_NAME, A.EX_NAMES, A.MMSI, ifnull(T.SHIP_TYPE, 'null') as SHIP_TYPE, T.SHIP_TYPE_GROUP,
  ifnull(C.COUNTRY_NAME, 'NULL') as COUNTRY_NAME, ifnull(C.COUNTRY_NAME_RU, 'NULL') as COUNTRY_NAME_RU, C.FILENAME, C.ABBR
  from ALL_FLEET A left join SHIP_TYPES T on A.SHIP_TYPE_ID = T._id left join COUNTRIES C on A.FLAG_ID = C._id;
insert into COUNTRIES values
  (1, 'GERMANY', 'ГЕРМАНИЯ', 'de.png', 'DE', 'DEU'),
  (2, 'NORWAY', 'НОРВЕГИЯ', 'no.png', 'NO', 'NOR'),
  (3, 'PANAMA', 'ПАНАМА', 'pa.png', 'PA', 'PAN'),
  (4, 'LIBERIA', 'ЛИБЕРИЯ', 'lr.png', 'LR', 'LBR'),
  (5, 'MARSHALL ISLANDS', 'МАРШАЛЛОВЫ ОСТРОВА', 'mh.png', 'MH', 'MHL'),
  (6, 'MALTA', 'МАЛЬТА', 'mt.png', 'MT', 'MLT'),
  (7, 'GREECE', 'ГРЕЦИЯ', 'gr.png', 'GR', 'GRC'),
  (8, 'UNITED KINGDOM', 'ВЕЛИКОБРИТАНИЯ', 'gb.png', 'GB', 'GBR'),
  (9, 'NETHERLANDS', 'НИДЕРЛАНДЫ', 'nl.png', 'NL', 'NLD'),
  (10, 'RUSSIA', 'РОССИЯ', 'ru.png', 'RU', 'RUS'),
  (11, 'SINGAPORE', 'СИНГАПУР', 'sg.png', 'SG', 'SGP'),
  (12, 'CHINA', 'КИТАЙ', 'cn.png', 'CN', 'CHN'),
  (13, 'BAHAMAS', 'БАГАМСКИЕ ОСТРОВА', 'bs.png', 'BS', 'BHS'),
  (14, 'CYPRUS', 'КИПР', 'cy.png', 'CY', 'CYP');
insert into MMSICODE values
  (211, 'DE', 'DEU'), (218, 'DE', 'DEU'), (257, 'NO', 'NOR'), (258, 'NO', 'NOR'), (259, 'NO', 'NOR'),
  (351, 'PA', 'PAN'), (352, 'PA', 'PAN'), (353, 'PA', 'PAN'), (370, 'PA', 'PAN'), (371, 'PA', 'PAN'),
  (636, 'LR', 'LBR'), (637, 'LR', 'LBR'), (538, 'MH', 'MHL'), (215, 'MT', 'MLT'), (229, 'MT', 'MLT'),
  (248, 'MT', 'MLT'), (249, 'MT', 'MLT'), (256, 'MT', 'MLT'), (237, 'GR', 'GRC'), (239, 'GR', 'GRC'),
  (240, 'GR', 'GRC'), (241, 'GR', 'GRC'), (232, 'GB', 'GBR'), (233, 'GB', 'GBR'), (234, 'GB', 'GBR'),
  (235, 'GB', 'GBR'), (244, 'NL', 'NLD'), (245, 'NL', 'NLD'), (246, 'NL', 'NLD'), (273, 'RU', 'RUS'),
  (563, 'SG', 'SGP'), (564, 'SG', 'SGP'), (565, 'SG', 'SGP'), (566, 'SG', 'SGP'), (412, 'CN', 'CHN'),
  (413, 'CN', 'CHN'), (414, 'CN', 'CHN'), (308, 'BS', 'BHS'), (309, 'BS', 'BHS'), (311, 'BS', 'BHS'),
  (209, 'CY', 'CYP'), (210, 'CY', 'CYP'), (212, 'CY', 'CYP');
insert into SHIP_TYPES values
  (1, 'BULK CARRIER', 'CARGO', 1),
  (2, 'CONTAINER SHIP', 'CARGO', 1),
  (3, 'GENERAL CARGO SHIP', 'CARGO', 1),
  (4, 'CRUDE OIL TANKER', 'TANKER', 2),
  (5, 'CHEMICAL/OIL PRODUCTS TANKER', 'TANKER', 2),
  (6, 'LNG TANKER', 'TANKER', 2),
  (7, 'PASSENGER/RO-RO CARGO SHIP', 'PASSENGER', 3),
  (8, 'TUG', 'TUG', 4),
  (9, 'FISHING VESSEL', 'FISHING', 5),
  (10, 'OIL PRODUCTS TANKER', 'TANKER', 2),
  (11, 'VEHICLES CARRIER', 'CARGO', 1),
  (12, 'RESEARCH VESSEL', 'OTHER', 6);
insert into ALL_FLEET (IMO_NO, SHIP_NAME, EX_NAMES, MMSI, SHIP_TYPE_ID, FLAG_ID) values
  (9321483, 'NORDIC STAR', '', 636091234, 1, 4),
  (9407184, 'BALTIC TRADER', 'HANSA TRADER', 636091277, 2, 4),
  (9512367, 'OCEAN PIONEER', '', 538004512, 4, 5),
  (9628049, 'SEA FALCON', '', 257112340, 8, 2),
  (9715309, 'MARE NOSTRUM', 'CAPE ARGO;AEGEAN SUN', 215678900, 5, 6),
  (9803479, 'CAPE HORIZON', '', 563045670, 6, 11),
  (9226841, 'ATLANTIC BREEZE', '', 235067890, 7, 8),
  (9139050, 'GOLDEN LOTUS', '', 413256780, 3, 12),
  (9855214, 'HELLAS SPIRIT', '', 240876540, 1, 7),
  (9472634, 'AMSTEL ROSE', '', 244650120, 9, 9),
  (-273451230, 'BELUGA', '', 273451230, 9, 10);
pragma user_version = 401;
