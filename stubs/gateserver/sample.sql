-- Sample data for the plant server stand-in: plant 1.
-- Load after schema.sql. The open entry of ROSSI MARIO is dated relative to NOW()
-- so that the app's exit search (EnterTime > yesterday 00:00:00) always finds it.
USE gateapp;

INSERT INTO accounts (idplant, email, password) VALUES
  (1, 'gate@plant.test', 'secret'),
  (1, 'kiosk@plant.test', 'chiave?');

INSERT INTO conf_visitortype (id, name, idorder) VALUES
  (1, 'CLIENTE',    1),
  (2, 'FORNITORE',  2),
  (3, 'VISITATORE', 3),
  (4, 'OSPITE',     4);

INSERT INTO log_visitor (Id, TGUID, IdVisitorCode, CardNumber, IdUserVisitor, UserName, Email,
    PhoneMobile, VisitorType, UserDocument, Society, InternalRef,
    EnterDone, EnterTime, ExitDone, ExitTime, RuleSigned, DtInsert) VALUES
  (1, '3F2A9C0E6B1D4E7F8A9B0C1D2E3F4A5B', 'AB123', 'CARD0001', 1001, 'ROSSI MARIO',
      'mario.rossi@example.test', '+39 333 1234567', 1, 'CI AX1234567', 'ROSSI SRL', 'UFFICIO ACQUISTI',
      b'1', NOW() - INTERVAL 1 HOUR, b'0', NULL, b'1', NOW() - INTERVAL 1 HOUR),
  (2, '7C1B2A3D4E5F60718293A4B5C6D7E8F9', 'CD456', 'CARD0002', 1002, 'BIANCHI LUCA',
      'luca.bianchi@example.test', '+39 347 7654321', 2, 'PAT MI5551234', 'BIANCHI TRASPORTI SPA', 'MAGAZZINO',
      b'1', '2024-03-11 09:15:00', b'1', '2024-03-11 11:40:00', b'1', '2024-03-11 09:15:00'),
  (3, 'A1B2C3D4E5F60718293A4B5C6D7E8F90', 'EF789', 'CARD0003', 1003, 'VERDI ANNA',
      'anna.verdi@example.test', '+39 320 5550001', 3, 'CI BZ7654321', 'STUDIO VERDI', 'DIREZIONE',
      b'1', '2024-05-20 14:00:00', b'1', '2024-05-20 16:30:00', b'1', '2024-05-20 14:00:00');
